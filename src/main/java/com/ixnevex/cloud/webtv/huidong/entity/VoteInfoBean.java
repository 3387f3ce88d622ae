package com.ixnevex.cloud.webtv.huidong.entity;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;

/**
 * 投票结果：code为200表示投票成功，message为提示
 */
public class VoteInfoBean extends BaseBean {
}
