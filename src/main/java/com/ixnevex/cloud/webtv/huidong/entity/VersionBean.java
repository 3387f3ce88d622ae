/*
 * Has no fields, so a parsed response keeps nothing but the object itself.
 */
package com.ixnevex.cloud.webtv.huidong.entity;

public class VersionBean {
}
