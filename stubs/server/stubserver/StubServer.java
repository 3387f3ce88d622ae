/*
 * Stand-in for the app's API servers (the circle hosts and the vote campaign API), which can't be
 * had here. One small HTTP server answers any host: an encrypted POST runs the named circle method,
 * a GET runs a vote API method. State lives in memory, loaded from seed.json beside this file.
 * Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
package stubserver;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.utils.DESedeUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StubServer {

    static final int PAGE = 3;

    public static class User { public String username, nickname; boolean gag; }
    public static class Tag { int id; String name, intro; }
    public static class Topic { public int id; public String username, content; List<Integer> tags = new ArrayList<>(); public Set<String> loves = new HashSet<>(); }
    public static class Post { public int id, topicId; public String username, content, reply; }
    public static class Msg { public int id, type; public String to, from, content; public boolean read; }
    public static class Player { public String id, name; public int votes; }
    public static class Campaign { String id, title, intro; List<String> catalog; public List<Player> players; }

    /** All the server knows; "a>b" in follows and blocks means a follows (blocks) b. */
    public static class State {
        public List<User> users;
        public Set<String> follows, blocks;
        List<Tag> tags;
        public List<Topic> topics;
        public List<Post> posts;
        public List<Msg> messages;
        public List<Campaign> campaigns;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            this.code = code;
        }
    }

    public final State state;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private int nextId = 1000;

    public StubServer(int port) throws IOException {
        state = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), State.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on port " + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            boolean post = "POST".equals(exchange.getRequestMethod());
            String query = post
                    ? DESedeUtil.decryptMode(MyConfig.codeKey, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    : exchange.getRequestURI().getRawQuery();
            Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String pair : (query == null ? "" : query).split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            synchronized (this) {
                if (post) {
                    reply = DESedeUtil.encryptMode(MyConfig.codeKey, gson.toJson(circle(p)));
                } else {
                    Object result = vote(p);
                    reply = result == null ? "" : gson.toJson(result);
                }
            }
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Map<String, Object> circle(Map<String, String> p) {
        try {
            return map("code", 200, "message", "success", "data", call(p));
        } catch (Fail f) {
            return map("code", f.code, "message", "failed", "data", null);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Fail(102);
        }
        return value;
    }

    private static int needInt(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(need(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(102);
        }
    }

    private User user(String name) {
        return state.users.stream().filter(u -> u.username.equals(name)).findFirst().orElse(null);
    }

    private User dst(Map<String, String> p, String key) {
        User user = user(need(p, key));
        if (user == null) {
            throw new Fail(103);
        }
        return user;
    }

    private Topic topic(Map<String, String> p) {
        int id = needInt(p, "topicId");
        return state.topics.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(103));
    }

    private Map<String, Object> userMap(User u, User me) {
        return map("username", u.username, "nickname", u.nickname, "isFollow", state.follows.contains(me.username + ">" + u.username));
    }

    private Map<String, Object> postMap(Post post) {
        return map("id", post.id, "username", post.username, "nickname", user(post.username).nickname,
                "content", post.content, "reply", post.reply);
    }

    private Map<String, Object> topicMap(Topic t, User me) {
        return map("id", t.id, "user", userMap(user(t.username), me), "content", t.content,
                "loveCount", t.loves.size(), "isLove", t.loves.contains(me.username),
                "postList", state.posts.stream().filter(post -> post.topicId == t.id).map(this::postMap).collect(Collectors.toList()),
                "tagList", state.tags.stream().filter(tag -> t.tags.contains(tag.id)).collect(Collectors.toList()));
    }

    /** The page of topics before lastTopicId ("0": the newest), newest first. */
    private List<Map<String, Object>> page(Stream<Topic> topics, Map<String, String> p, User me) {
        int last = needInt(p, "lastTopicId");
        return topics.filter(t -> last == 0 || t.id < last).sorted(Comparator.comparingInt((Topic t) -> t.id).reversed())
                .limit(PAGE).map(t -> topicMap(t, me)).collect(Collectors.toList());
    }

    private void message(String to, int type, User from, String content) {
        if (to != null && !to.equals(from.username) && user(to) != null) {
            Msg msg = new Msg();
            msg.id = nextId++;
            msg.type = type;
            msg.to = to;
            msg.from = from.username;
            msg.content = content;
            state.messages.add(msg);
        }
    }

    private Object call(Map<String, String> p) {
        String method = need(p, "method");
        if (method.equals("tagInfo")) {
            int id = needInt(p, "tagId");
            return state.tags.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(103));
        }
        User me = user(p.get("username"));
        if (me == null) {
            throw new Fail(101);
        }
        switch (method) {
            case "newFriends":
                return state.users.stream().filter(u -> u != me && !state.follows.contains(me.username + ">" + u.username)
                        && !state.blocks.contains(me.username + ">" + u.username)).map(u -> userMap(u, me)).collect(Collectors.toList());
            case "friendTends":
                return page(state.topics.stream().filter(t -> state.follows.contains(me.username + ">" + t.username)), p, me);
            case "follow":
            case "unfollow":
            case "block":
            case "unblock": {
                User dst = dst(p, "dstUsername");
                if (dst == me) {
                    throw new Fail(104);
                }
                Set<String> set = method.endsWith("follow") ? state.follows : state.blocks;
                String key = me.username + ">" + dst.username;
                if (method.startsWith("un")) {
                    set.remove(key);
                } else {
                    set.add(key);
                }
                return null;
            }
            case "loveTopic": {
                Topic t = topic(p);
                if (t.loves.add(me.username)) {
                    message(t.username, 2, me, "赞了你的话题：" + t.content);
                }
                return null;
            }
            case "cancleLove":
                topic(p).loves.remove(me.username);
                return null;
            case "createPost": {
                Topic t = topic(p);
                String content = need(p, "content");
                if (me.gag) {
                    throw new Fail(155);
                }
                Post post = new Post();
                post.id = nextId++;
                post.topicId = t.id;
                post.username = me.username;
                post.content = content;
                post.reply = p.getOrDefault("reply", "");
                state.posts.add(post);
                message(t.username, 1, me, "评论：" + content);
                if (!post.reply.equals(t.username)) {
                    message(post.reply, 1, me, "回复：" + content);
                }
                return map("postId", post.id);
            }
            case "deletePost": {
                int id = needInt(p, "postId");
                Post post = state.posts.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(103));
                if (!post.username.equals(me.username)) {
                    throw new Fail(104);
                }
                state.posts.remove(post);
                return null;
            }
            case "deleteTopic": {
                Topic t = topic(p);
                if (!t.username.equals(me.username)) {
                    throw new Fail(104);
                }
                state.topics.remove(t);
                state.posts.removeIf(post -> post.topicId == t.id);
                return null;
            }
            case "topicInfo":
                return topicMap(topic(p), me);
            case "getPostInfo": {
                Topic t = topic(p);
                int last = needInt(p, "lastPostId");
                return state.posts.stream().filter(post -> post.topicId == t.id && (last == 0 || post.id < last))
                        .sorted(Comparator.comparingInt((Post post) -> post.id).reversed()).limit(PAGE)
                        .map(this::postMap).collect(Collectors.toList());
            }
            case "mailPermit": {
                User dst = dst(p, "dstUsername");
                return map("defriend", state.blocks.contains(dst.username + ">" + me.username), "gag", me.gag);
            }
            case "ucenter": {
                User dst = dst(p, "dstUserName");
                return map("user", userMap(dst, me),
                        "followCount", state.follows.stream().filter(f -> f.startsWith(dst.username + ">")).count(),
                        "fansCount", state.follows.stream().filter(f -> f.endsWith(">" + dst.username)).count(),
                        "isFollow", state.follows.contains(me.username + ">" + dst.username),
                        "isBlock", state.blocks.contains(me.username + ">" + dst.username),
                        "topicList", page(state.topics.stream().filter(t -> t.username.equals(dst.username)), p, me));
            }
            case "moreUserTopic": {
                User dst = dst(p, "dstUserName");
                return page(state.topics.stream().filter(t -> t.username.equals(dst.username)), p, me);
            }
            case "tagPage": {
                int tagId = needInt(p, "tagId");
                return page(state.topics.stream().filter(t -> t.tags.contains(tagId)), p, me);
            }
            case "systemMsgFlag":
                state.messages.stream().filter(m -> m.to.equals(me.username) && m.type == 0).forEach(m -> m.read = true);
                return null;
            case "interactionMsg": {
                int type = needInt(p, "type");
                int page = needInt(p, "page");
                return state.messages.stream().filter(m -> m.to.equals(me.username) && m.type == type)
                        .sorted(Comparator.comparingInt((Msg m) -> m.id).reversed()).skip((long) (page - 1) * PAGE).limit(PAGE)
                        .map(m -> map("id", m.id, "nickname", user(m.from).nickname, "content", m.content)).collect(Collectors.toList());
            }
            case "clearMsgTip": {
                int type = needInt(p, "type");
                state.messages.stream().filter(m -> m.to.equals(me.username) && m.type == type).forEach(m -> m.read = true);
                return null;
            }
            default:
                throw new Fail(102);
        }
    }

    private Object vote(Map<String, String> p) {
        Campaign c = state.campaigns.stream().filter(x -> x.id.equals(p.get("ActivityID"))).findFirst().orElse(null);
        switch (p.getOrDefault("method", "")) {
            case "getActivityDetails":
                return c == null ? null : map("title", c.title, "intro", c.intro);
            case "getActivityCatalog":
                return c == null ? List.of() : c.catalog.stream().map(name -> map("name", name)).collect(Collectors.toList());
            case "getActivityPlayerList":
                return c == null ? List.of() : c.players;
            case "voteActivityPlayer": {
                if (user(p.get("UserName")) == null) {
                    return map("code", 101, "message", "请先登录后再投票！");
                }
                Player player = c == null ? null
                        : c.players.stream().filter(x -> x.id.equals(p.get("PlayerID"))).findFirst().orElse(null);
                if (player == null) {
                    return map("code", 103, "message", "该选手不存在！");
                }
                player.votes++;
                return map("code", 200, "message", "投票成功！" + player.name + "现有" + player.votes + "票");
            }
            default:
                return null;
        }
    }
}
