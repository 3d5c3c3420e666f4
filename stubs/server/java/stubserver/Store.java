/*
 * Part of the stand-in for the app's backend server (see StubServer): its in-memory state, started
 * from seed.json, and the work each endpoint does. Every answer is {"code": ..., "resobj": ...}
 * with the field names of the app's beans (com.belraro.ngsp.beans).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class Store {

    // Answer codes. The app checks 40000, 40004, 400106 and 400107 by value.
    static final String OK = "40000";
    static final String MISSING = "40001";
    static final String REFUSED = "40002";
    static final String BAD_CODE = "40003";
    static final String EXISTS = "40004";
    static final String NOT_FOUND = "40005";
    static final String WRONG_PASSWORD = "400105";
    static final String NO_USER = "400106";
    static final String THIRD_PARTY_EXISTS = "400107";

    /** Date groups per page of a video list (selectBeanAppList, selectBeanAppListBL, selectBeanByName). */
    static final int LIST_PAGE_ROWS = 3;
    /** Category rows per page of a topic's videos (selectBean). */
    static final int TOPIC_PAGE_ROWS = 2;
    /** Carousel videos per page (searchByLimit). */
    static final int BANNER_PAGE_SIZE = 5;
    /** Side banners answered by searchSidesByLimit. */
    static final int SIDES_LIMIT = 5;
    /** Recommendations in a video's detail when the caller sends no number. */
    static final int DEFAULT_RECOMMENDS = 3;
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    static final String MEDIA_HOST = "http://app.example";
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    private final String seedText;
    private final SecureRandom random = new SecureRandom();

    private List<JSONObject> categories;
    private List<JSONObject> labels;
    private List<JSONObject> topicGroups;
    private List<JSONObject> topics;
    private List<JSONObject> videos;
    private List<JSONObject> splashPictures;
    private JSONObject loginLogo;
    private List<JSONObject> aboutUs;
    private List<JSONObject> siteTexts;
    private List<JSONObject> newUserMessages;
    private List<JSONObject> users;
    private List<JSONObject> messages;
    private List<JSONObject> comments;
    private List<JSONObject> favourites;
    private List<JSONObject> history;
    private Map<String, String> codes;
    private Map<String, Long> codeTimes;
    private Map<String, Form.Upload> uploads;
    private Map<String, Long> videoSizes;

    Store() {
        seedText = readSeed();
        reset();
    }

    private static String readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                // Not on the class path: the path given by -Dstubserver.seed, else the tree's copy.
                String path = System.getProperty("stubserver.seed", "stubs/server/resources/seed.json");
                in = new FileInputStream(new File(path));
            }
            try {
                return new String(Form.readAll(in), "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (class path or -Dstubserver.seed)", e);
        }
    }

    // ---------------------------------------------------------------- state

    synchronized void reset() {
        JSONObject seed = JSON.parseObject(seedText, Feature.OrderedField);
        categories = list(seed, "categories");
        labels = list(seed, "labels");
        topicGroups = list(seed, "topicGroups");
        topics = list(seed, "topics");
        videos = list(seed, "videos");
        splashPictures = list(seed, "splashPictures");
        loginLogo = seed.getJSONObject("loginLogo");
        aboutUs = list(seed, "aboutUs");
        siteTexts = list(seed, "siteTexts");
        newUserMessages = list(seed, "newUserMessages");
        users = list(seed, "users");
        comments = list(seed, "comments");
        messages = new ArrayList<>();
        favourites = new ArrayList<>();
        history = new ArrayList<>();
        codes = new HashMap<>();
        codeTimes = new HashMap<>();
        uploads = new HashMap<>();
        videoSizes = new HashMap<>();
        for (JSONObject v : videos) {
            videoSizes.put(lastSegment(v.getString("cvid01Video")), v.getLong("cvid01VideoSize"));
        }
        for (JSONObject u : users) {
            greet(u.getString("cusr01Uuid"));
        }
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    synchronized void clear(String list) {
        switch (list) {
            case "aboutUs":
                aboutUs.clear();
                break;
            case "siteTexts":
                siteTexts.clear();
                break;
            case "categories":
                categories.clear();
                break;
            default:
                throw new IllegalArgumentException("no list " + list);
        }
    }

    // ---------------------------------------------------------------- read accessors (tests)

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized JSONObject user(String account) {
        JSONObject u = userByPhone(account);
        return u == null ? null : copy(u);
    }

    synchronized JSONObject video(String uuid) {
        JSONObject v = find(videos, "cvid01Uuid", uuid);
        return v == null ? null : camel(v);
    }

    synchronized List<JSONObject> favourites(String userUuid) {
        return copies(live(favourites, "cusrUserUuid", userUuid, "collIsDelete"));
    }

    synchronized List<JSONObject> comments(String userUuid) {
        return copies(live(comments, "cusrUserUuid", userUuid, "commIsDelete"));
    }

    synchronized List<JSONObject> history(String userUuid) {
        return copies(live(history, "cusrUserUuid", userUuid, "scanIsDelete"));
    }

    synchronized List<JSONObject> messages(String userUuid) {
        return copies(live(messages, "cusr01Uuid", userUuid, "newsIsDelete"));
    }

    synchronized List<JSONObject> submissions(String userUuid) {
        return copies(live(siteTexts, "cusrUserUuid", userUuid, "setIsDelete"));
    }

    /** Size of the generated video file called name (e.g. "v01.mp4"), or null when none is named. */
    synchronized Long videoSize(String name) {
        return videoSizes.get(name);
    }

    synchronized Form.Upload upload(String name) {
        return uploads.get(name);
    }

    synchronized String videoTitle(String uuid) {
        JSONObject v = find(videos, "cvid01Uuid", uuid);
        return v == null ? null : v.getString("cvid01Title");
    }

    // ---------------------------------------------------------------- endpoints

    /** The answer of endpoint key (e.g. "applogin/login"), or null when no such endpoint exists. */
    synchronized JSONObject answer(String key, Form f) {
        switch (key) {
            case "applogin/isExistPhone":
                return reply(userByPhone(f.get("phoneNumber", "phone")) == null ? OK : EXISTS, null);
            case "applogin/sendCode":
                return sendCode(f);
            case "applogin/verifyCode":
                return verifyCode(f);
            case "applogin/register":
                return register(f);
            case "applogin/login":
                return login(f);
            case "applogin/forgetPwd":
                return forgetPwd(f);
            case "applogin/thirdPartyRegister":
                return thirdPartyRegister(f);

            case "appTusr01User/selectDetail":
                return userDetail(f);
            case "appTusr01User/updateById":
                return updateUser(f);
            case "appimg/upload":
                return upload(f);

            case "appSysNews/searchAll":
                return reply(OK, byDateDesc(live(messages, "cusr01Uuid", f.get("cusr01Uuid"), "newsIsDelete"), "newsCreateDate"));
            case "appSysNews/selectIsRead":
                return selectIsRead(f);
            case "appSysNews/updateById":
                return updateMessage(f);
            case "appSysNews/deleteNewsByUserid":
                return deleteMessage(f);

            case "appSysSet/searchAll":
                return siteTexts(f);
            case "appSysSet/insert":
                return insertSiteText(f);
            case "appSysAboutUs/searchAll":
                return reply(OK, aboutUs);
            case "appSysPicture/searchBean":
                return loginLogo();
            case "appSysCarouselPicture/searchAll":
                return splash();

            case "appTvid01Video/selectBeanAppList":
                return reply(OK, dateRows(released(), f.getInt("page", 1)));
            case "appTvid01Video/searchByLimit":
                return banners(f);
            case "appTvid01Video/selectBeanAppListBL":
                return videosOf(f);
            case "appTvid01Video/selectBeanByName":
                return videosNamed(f);
            case "appTvid01Video/selectDetail":
                return videoDetail(f);
            case "appTvid01Video/updateSelective":
                return countVideo(f);
            case "appTvid01Video/searchSidesByLimit":
                return sides();
            case "appTvid01Video/selectBean":
                return topicVideos(f);

            case "appTvid02VideoCategory/searchAll":
                return categories();
            case "appTvid03Topic/searchAllApp":
                return reply(OK, releasedTopics(null));
            case "appTvid06TopicFirst/selectListapp":
                return topicGroups();
            case "appTvid05Label/searchAll":
                return labels(f);

            case "appSysCollection/judgeIsExist":
                return reply(favourite(f.get("cusrUserUuid"), f.get("collSourceUuid")) != null ? OK : EXISTS, null);
            case "appSysCollection/insert":
                return addFavourite(f);
            case "appSysCollection/deleteBeanByCollUuid":
                return deleteFavourite(f);
            case "appSysCollection/searchAll":
                return listFavourites(f);

            case "appSysComment/insert":
                return addComment(f);
            case "appSysComment/searchCount":
                return reply(OK, String.valueOf(commentsOf(f).size()));
            case "appSysComment/searchAll":
                return reply(OK, newest(commentsOf(f)));

            case "appSysScanrecord/insertSelective":
                return addHistory(f);
            case "appSysScanrecord/searchForPage":
                return listHistory(f);
            case "appSysScanrecord/updateById":
                return updateHistory(f);
            default:
                return null;
        }
    }

    static JSONObject reply(String code, Object resobj) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        if (resobj != null) {
            a.put("resobj", resobj);
        }
        return a;
    }

    // ---------------------------------------------------------------- login

    private JSONObject sendCode(Form f) {
        String phone = f.get("phoneNumber", "phone");
        if (phone == null) {
            return reply(MISSING, null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        // An SMS cannot be sent from here: the code is printed and kept for verifyCode.
        System.out.println("code for " + phone + ": " + code);
        return reply(OK, null);
    }

    private JSONObject verifyCode(Form f) {
        String phone = f.get("phone", "phoneNumber");
        String code = f.get("code");
        String kept = phone == null ? null : codes.get(phone);
        if (kept == null || code == null || !kept.equals(code.trim())) {
            return reply(BAD_CODE, null);
        }
        if (System.currentTimeMillis() - codeTimes.get(phone) > CODE_LIFETIME_MS) {
            return reply(BAD_CODE, null);
        }
        return reply(OK, null);
    }

    private JSONObject register(Form f) {
        String account = f.get("cusr01Account");
        String password = f.get("cusr01Password");
        if (account == null || password == null) {
            return reply(MISSING, null);
        }
        if (userByPhone(account) != null) {
            return reply(REFUSED, null);
        }
        JSONObject u = newUser();
        u.put("cusr01Account", account);
        u.put("cusr01PhoneNumber", account);
        u.put("cusr01Password", password);
        u.put("cusr01Name", "用户" + account.substring(Math.max(0, account.length() - 4)));
        u.put("cusr01LoginWay", "0");
        users.add(u);
        greet(u.getString("cusr01Uuid"));
        return reply(OK, u.getString("cusr01Uuid"));
    }

    private JSONObject login(Form f) {
        JSONObject u = userByPhone(f.get("account"));
        if (u == null) {
            return reply(NO_USER, null);
        }
        String password = f.get("password");
        if (password == null || !password.equals(u.getString("cusr01Password"))) {
            return reply(WRONG_PASSWORD, null);
        }
        return reply(OK, u.getString("cusr01Uuid"));
    }

    private JSONObject forgetPwd(Form f) {
        String password = f.get("password");
        if (password == null) {
            return reply(MISSING, null);
        }
        JSONObject u = userByPhone(f.get("phoneNumber", "phone"));
        if (u == null) {
            return reply(NO_USER, null);
        }
        u.put("cusr01Password", password);
        return reply(OK, null);
    }

    private JSONObject thirdPartyRegister(Form f) {
        String openId = f.get("openId");
        // login3tologin sends the way as "type".
        String way = f.get("cusr01LoginWay", "type");
        if (openId == null || way == null) {
            return reply(REFUSED, null);
        }
        for (JSONObject u : users) {
            if (openId.equals(u.getString("openId")) && way.equals(u.getString("cusr01LoginWay"))) {
                return reply(THIRD_PARTY_EXISTS, u.getString("cusr01Uuid"));
            }
        }
        JSONObject u = newUser();
        u.put("openId", openId);
        u.put("cusr01LoginWay", way);
        u.put("cusr01Name", f.get("cusr01Name"));
        u.put("cusr01HeadPortrait", f.get("cusr01HeadPortrait"));
        users.add(u);
        greet(u.getString("cusr01Uuid"));
        return reply(OK, u.getString("cusr01Uuid"));
    }

    private JSONObject newUser() {
        JSONObject u = new JSONObject(true);
        u.put("cusr01Uuid", newId());
        u.put("news", "1");
        u.put("cusr01CreateDate", format(System.currentTimeMillis()));
        return u;
    }

    /** Gives a new user the messages of the seed. */
    private void greet(String userUuid) {
        String now = format(System.currentTimeMillis());
        for (JSONObject t : newUserMessages) {
            JSONObject m = new JSONObject(true);
            m.put("newsUuid", newId());
            m.put("cusr01Uuid", userUuid);
            m.put("newsType", t.getString("newsType"));
            m.put("newsTitle", t.getString("newsTitle"));
            m.put("newsIsRead", "0");
            m.put("newsIsDelete", "0");
            m.put("newsRemark", t.getString("newsRemark"));
            m.put("newsCreateDate", now);
            m.put("newsContent", t.getString("newsContent"));
            messages.add(m);
        }
    }

    private JSONObject userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (JSONObject u : users) {
            if (phone.equals(u.getString("cusr01Account")) || phone.equals(u.getString("cusr01PhoneNumber"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userByUuid(String uuid) {
        return uuid == null ? null : find(users, "cusr01Uuid", uuid);
    }

    // ---------------------------------------------------------------- user

    private JSONObject userDetail(Form f) {
        JSONObject u = userByUuid(f.get("cusr01Uuid"));
        if (u == null) {
            return reply(NOT_FOUND, null);
        }
        JSONObject b = new JSONObject(true);
        for (String k : new String[]{"cusr01Uuid", "cusr01Account", "cusr01PhoneNumber", "cusr01Name",
                "cusr01HeadPortrait", "cusr01LoginWay", "news"}) {
            b.put(k, u.get(k));
        }
        return reply(OK, b);
    }

    private JSONObject updateUser(Form f) {
        JSONObject u = userByUuid(f.get("cusr01Uuid"));
        if (u == null) {
            return reply(NOT_FOUND, null);
        }
        if (f.get("cusr01Name") != null) {
            u.put("cusr01Name", f.get("cusr01Name"));
        }
        if (f.get("cusr01HeadPortrait") != null) {
            u.put("cusr01HeadPortrait", f.get("cusr01HeadPortrait"));
        }
        return reply(OK, null);
    }

    private JSONObject upload(Form f) {
        Form.Upload up = f.files.get("upload");
        if (up == null && !f.files.isEmpty()) {
            up = f.files.values().iterator().next();
        }
        if (up == null || up.data.length == 0) {
            return reply(MISSING, null);
        }
        String ext = ".png";
        int dot = up.fileName.lastIndexOf('.');
        if (dot >= 0 && dot > up.fileName.length() - 6) {
            ext = up.fileName.substring(dot).toLowerCase();
        }
        String name = newId() + ext;
        uploads.put(name, up);
        String url = MEDIA_HOST + "/upload/" + name;
        JSONObject a = reply(OK, url);
        a.put("fileUrl", url);
        return a;
    }

    // ---------------------------------------------------------------- messages

    private JSONObject selectIsRead(Form f) {
        String state = f.get("newsIsRead");
        if (state == null) {
            state = "0";
        }
        for (JSONObject m : live(messages, "cusr01Uuid", f.get("cusr01Uuid"), "newsIsDelete")) {
            if (state.equals(m.getString("newsIsRead"))) {
                return reply(OK, "1");
            }
        }
        return reply(OK, "0");
    }

    private JSONObject updateMessage(Form f) {
        JSONObject m = find(messages, "newsUuid", f.get("newsUuid"));
        if (m == null) {
            return reply(NOT_FOUND, null);
        }
        if (f.get("newsIsRead") != null) {
            m.put("newsIsRead", f.get("newsIsRead"));
        }
        if (f.get("newsIsDelete") != null) {
            m.put("newsIsDelete", f.get("newsIsDelete"));
        }
        return reply(OK, null);
    }

    private JSONObject deleteMessage(Form f) {
        JSONObject m = find(messages, "newsUuid", f.get("newsUuid"));
        if (m == null || !m.getString("cusr01Uuid").equals(f.get("cusr01Uuid"))) {
            return reply(NOT_FOUND, null);
        }
        m.put("newsIsDelete", "1");
        return reply(OK, null);
    }

    // ---------------------------------------------------------------- site texts and pictures

    private JSONObject siteTexts(Form f) {
        String type = f.get("setType");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : siteTexts) {
            if ((type == null || type.equals(s.getString("setType"))) && "0".equals(s.getString("setIsDelete"))) {
                out.add(s);
            }
        }
        return reply(OK, out);
    }

    private JSONObject insertSiteText(Form f) {
        String content = f.get("setContent");
        String type = f.get("setType");
        if (content == null || content.trim().isEmpty() || type == null) {
            return reply(MISSING, null);
        }
        JSONObject s = new JSONObject(true);
        s.put("setUuid", newId());
        s.put("cusrUserUuid", f.get("cusrUserUuid"));
        s.put("setNickname", f.params.get("setNickname"));
        s.put("setSubmitDate", f.get("setSubmitDate") != null ? f.get("setSubmitDate") : format(System.currentTimeMillis()));
        s.put("setType", type);
        s.put("setIsDelete", "0");
        s.put("setContent", content);
        s.put("setContactway", f.get("setContactway"));
        s.put("setContactcontent", f.params.get("setContactcontent"));
        siteTexts.add(s);
        return reply(OK, null);
    }

    private JSONObject loginLogo() {
        JSONObject b = copy(loginLogo);
        b.put("picCreateDate", millis(b.getString("picCreateDate")));
        return reply(OK, b);
    }

    private JSONObject splash() {
        JSONObject first = null;
        for (JSONObject p : splashPictures) {
            if (p.getIntValue("cpIsDelete") == 0 && (first == null
                    || p.getIntValue("cpSerialNumber") < first.getIntValue("cpSerialNumber"))) {
                first = p;
            }
        }
        if (first == null) {
            return reply(OK, null);
        }
        JSONObject b = copy(first);
        b.put("cpCreateDate", millis(b.getString("cpCreateDate")));
        return reply(OK, b);
    }

    // ---------------------------------------------------------------- videos

    /** Released, not deleted videos, newest first. */
    private List<JSONObject> released() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : videos) {
            if (v.getIntValue("cvid01IsRelease") == 1 && v.getIntValue("cvid01IsDelete") == 0) {
                out.add(v);
            }
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(millis(b.getString("cvid01CreateDate")), millis(a.getString("cvid01CreateDate")));
            }
        });
        return out;
    }

    /** A HomeListBean: the videos grouped by day (newest first), LIST_PAGE_ROWS days a page. */
    private JSONObject dateRows(List<JSONObject> vids, int page) {
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject v : vids) {
            String day = v.getString("cvid01CreateDate").substring(0, 10);
            JSONArray l = days.get(day);
            if (l == null) {
                l = new JSONArray();
                days.put(day, l);
            }
            l.add(snake(v));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, JSONArray> e : days.entrySet()) {
            JSONObject r = new JSONObject(true);
            r.put("datetime", e.getKey());
            r.put("list", e.getValue());
            rows.add(r);
        }
        return paged(rows, page, LIST_PAGE_ROWS, vids.size());
    }

    private static JSONObject paged(List<JSONObject> rows, int page, int size, int records) {
        page = Math.max(1, page);
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        JSONObject b = new JSONObject(true);
        b.put("currentPageSize", to - from);
        b.put("page", page);
        b.put("total", (rows.size() + size - 1) / size);
        b.put("records", records);
        b.put("rows", new ArrayList<>(rows.subList(from, to)));
        return b;
    }

    private JSONObject banners(Form f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : released()) {
            if (v.getIntValue("cvid01IsCarouselFigure") == 1) {
                out.add(camel(v));
            }
        }
        int page = Math.max(1, f.getInt("page", 1));
        int from = Math.min(out.size(), (page - 1) * BANNER_PAGE_SIZE);
        return reply(OK, new ArrayList<>(out.subList(from, Math.min(out.size(), from + BANNER_PAGE_SIZE))));
    }

    private JSONObject videosOf(Form f) {
        String category = f.get("cvid02uuid", "cvid02Uuid");
        String label = f.get("cvid01labels", "cvid01Labels");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : released()) {
            if (category != null && !category.equals(v.getString("cvid02Uuid"))) {
                continue;
            }
            if (label != null && !sharesLabel(v, label)) {
                continue;
            }
            out.add(v);
        }
        return reply(OK, dateRows(out, f.getInt("page", 1)));
    }

    private JSONObject videosNamed(Form f) {
        String name = f.get("name");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : released()) {
            if (name == null || v.getString("cvid01Title").toLowerCase().contains(name.trim().toLowerCase())) {
                out.add(v);
            }
        }
        return reply(OK, dateRows(out, f.getInt("page", 1)));
    }

    private JSONObject videoDetail(Form f) {
        JSONObject v = releasedVideo(f.get("cvid01Uuid"));
        if (v == null) {
            return reply(NOT_FOUND, null);
        }
        JSONObject b = camel(v);
        String wanted = f.get("labels");
        if (wanted == null) {
            wanted = v.getString("cvid01Labels");
        }
        final String[] ids = wanted == null ? new String[0] : wanted.split(",");
        final Map<String, Integer> shared = new HashMap<>();
        List<JSONObject> candidates = new ArrayList<>();
        for (JSONObject o : released()) {
            if (o == v) {
                continue;
            }
            int n = 0;
            for (String id : ids) {
                if (sharesLabel(o, id)) {
                    n++;
                }
            }
            if (n > 0) {
                shared.put(o.getString("cvid01Uuid"), n);
                candidates.add(o);
            }
        }
        // Most labels in common first; among equals, newest first (the order of released()).
        Collections.sort(candidates, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject c) {
                return shared.get(c.getString("cvid01Uuid")) - shared.get(a.getString("cvid01Uuid"));
            }
        });
        int number = Math.max(0, f.getInt("number", DEFAULT_RECOMMENDS));
        JSONArray recommends = new JSONArray();
        for (JSONObject o : candidates.subList(0, Math.min(number, candidates.size()))) {
            recommends.add(camel(o));
        }
        b.put("recommends", recommends);
        return reply(OK, b);
    }

    private JSONObject countVideo(Form f) {
        JSONObject v = releasedVideo(f.get("cvid01Uuid"));
        if (v == null) {
            return reply(NOT_FOUND, null);
        }
        if (f.get("cvid01Plays") != null) {
            v.put("cvid01Plays", v.getIntValue("cvid01Plays") + 1);
        }
        if (f.get("cvid01Shares") != null) {
            v.put("cvid01Shares", v.getIntValue("cvid01Shares") + 1);
        }
        return reply(OK, null);
    }

    private JSONObject sides() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : released()) {
            if (v.getString("cvid01SidesPicture") != null && out.size() < SIDES_LIMIT) {
                out.add(camel(v));
            }
        }
        return reply(OK, out);
    }

    /** A HuaTiInfoBean: the topic's videos in one row per category, TOPIC_PAGE_ROWS rows a page. */
    private JSONObject topicVideos(Form f) {
        String topic = f.get("cvid03uuid", "cvid03Uuid");
        List<JSONObject> rows = new ArrayList<>();
        int records = 0;
        for (JSONObject c : liveCategories()) {
            JSONArray l = new JSONArray();
            for (JSONObject v : released()) {
                if (topic != null && topic.equals(v.getString("cvid03Uuid"))
                        && c.getString("cvid02Uuid").equals(v.getString("cvid02Uuid"))) {
                    l.add(snake(v));
                }
            }
            if (!l.isEmpty()) {
                JSONObject r = new JSONObject(true);
                r.put("name", c.getString("cvid02Category"));
                r.put("list", l);
                rows.add(r);
                records += l.size();
            }
        }
        return reply(OK, paged(rows, f.getInt("page", 1), TOPIC_PAGE_ROWS, records));
    }

    private JSONObject releasedVideo(String uuid) {
        JSONObject v = uuid == null ? null : find(videos, "cvid01Uuid", uuid);
        if (v == null || v.getIntValue("cvid01IsRelease") != 1 || v.getIntValue("cvid01IsDelete") != 0) {
            return null;
        }
        return v;
    }

    private static boolean sharesLabel(JSONObject v, String labelIds) {
        String own = v.getString("cvid01Labels");
        if (own == null) {
            return false;
        }
        for (String want : labelIds.split(",")) {
            for (String have : own.split(",")) {
                if (have.trim().length() > 0 && have.trim().equals(want.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A video with the camelCase names of HomeBannerBean, SlideBannerBean, VideoDetaBean and the
     * obj of ShouCangBean/HistoryBean: category is its category's name, labels the names of its
     * labels in the order of cvid01Labels, cvid01Comments the live comment count.
     */
    private JSONObject camel(JSONObject v) {
        JSONObject b = copy(v);
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String own = v.getString("cvid01Labels");
        if (own != null) {
            for (String id : own.split(",")) {
                JSONObject l = find(labels, "cvid05Uuid", id.trim());
                if (l != null && l.getIntValue("cvid05IsDelete") == 0) {
                    ids.add(id.trim());
                    names.add(l.getString("cvid05Name"));
                }
            }
        }
        b.put("cvid01Labels", join(ids));
        b.put("labels", names);
        JSONObject c = find(categories, "cvid02Uuid", v.getString("cvid02Uuid"));
        b.put("category", c == null ? null : c.getString("cvid02Category"));
        int n = 0;
        for (JSONObject m : comments) {
            if (v.getString("cvid01Uuid").equals(m.getString("commSourceUuid")) && "0".equals(m.getString("commIsDelete"))) {
                n++;
            }
        }
        b.put("cvid01Comments", n);
        return b;
    }

    /** The same video with the snake_case names of HomeListBean/HuaTiInfoBean rows; dates in ms. */
    private JSONObject snake(JSONObject v) {
        JSONObject b = new JSONObject(true);
        for (Map.Entry<String, Object> e : camel(v).entrySet()) {
            String k = e.getKey();
            if (k.equals("category")) {
                b.put("cvid02_category", e.getValue());
            } else if (k.equals("labels")) {
                b.put("label", e.getValue());
            } else if (k.endsWith("Date")) {
                b.put(snakeKey(k), millis((String) e.getValue()));
            } else {
                b.put(snakeKey(k), e.getValue());
            }
        }
        return b;
    }

    static String snakeKey(String k) {
        StringBuilder s = new StringBuilder();
        for (char ch : k.toCharArray()) {
            if (Character.isUpperCase(ch)) {
                s.append('_').append(Character.toLowerCase(ch));
            } else {
                s.append(ch);
            }
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- categories, topics, labels

    private List<JSONObject> liveCategories() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : categories) {
            if (c.getIntValue("cvid02IsDelete") == 0) {
                out.add(c);
            }
        }
        sortBy(out, "cvid02SerialNumber");
        return out;
    }

    private JSONObject categories() {
        return reply(OK, liveCategories());
    }

    private List<JSONObject> releasedTopics(String groupUuid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : releasedGroups()) {
            if (groupUuid != null && !groupUuid.equals(g.getString("cvid06Uuid"))) {
                continue;
            }
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject t : topics) {
                if (g.getString("cvid06Uuid").equals(t.getString("cvid06Uuid"))
                        && t.getIntValue("cvid03IsRelease") == 1 && t.getIntValue("cvid03IsDelete") == 0) {
                    in.add(t);
                }
            }
            sortBy(in, "cvid03SerialNumber");
            out.addAll(in);
        }
        return out;
    }

    private List<JSONObject> releasedGroups() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : topicGroups) {
            if (g.getIntValue("cvid06IsRelease") == 1 && g.getIntValue("cvid06IsDelete") == 0) {
                out.add(g);
            }
        }
        sortBy(out, "cvid06SerialNumber");
        return out;
    }

    private JSONObject topicGroups() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : releasedGroups()) {
            JSONObject d = copy(g);
            d.put("tvid03Topic", releasedTopics(g.getString("cvid06Uuid")));
            out.add(d);
        }
        return reply(OK, out);
    }

    private JSONObject labels(Form f) {
        String recommend = f.get("cvid05IsRecommend");
        String deleted = f.get("cvid05IsDelete");
        if (deleted == null) {
            deleted = "0";
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : labels) {
            if ((recommend == null || recommend.equals(l.getString("cvid05IsRecommend")))
                    && deleted.equals(l.getString("cvid05IsDelete"))) {
                out.add(l);
            }
        }
        sortBy(out, "cvid05SerialNumber");
        return reply(OK, out);
    }

    // ---------------------------------------------------------------- favourites

    private JSONObject favourite(String userUuid, String videoUuid) {
        for (JSONObject c : live(favourites, "cusrUserUuid", userUuid, "collIsDelete")) {
            if (c.getString("collSourceUuid").equals(videoUuid)) {
                return c;
            }
        }
        return null;
    }

    private JSONObject addFavourite(Form f) {
        String userUuid = f.get("cusrUserUuid");
        String videoUuid = f.get("collSourceUuid");
        if (userByUuid(userUuid) == null || releasedVideo(videoUuid) == null) {
            return reply(NOT_FOUND, null);
        }
        if (favourite(userUuid, videoUuid) != null) {
            return reply(OK, null);
        }
        long now = System.currentTimeMillis();
        JSONObject c = new JSONObject(true);
        c.put("collUuid", newId());
        c.put("cusrUserUuid", userUuid);
        c.put("collSourceUuid", videoUuid);
        c.put("collSourceType", f.getInt("collSourceType", 0));
        c.put("collIsDelete", 0);
        c.put("collCreateDate", now);
        c.put("collLastUpdateDate", now);
        favourites.add(c);
        return reply(OK, null);
    }

    private JSONObject deleteFavourite(Form f) {
        JSONObject c = favourite(f.get("cusrUserUuid"), f.get("collSourceUuid"));
        if (c == null) {
            return reply(EXISTS, null);
        }
        c.put("collIsDelete", 1);
        c.put("collLastUpdateDate", System.currentTimeMillis());
        return reply(OK, null);
    }

    private JSONObject listFavourites(Form f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : newest(live(favourites, "cusrUserUuid", f.get("cusrUserUuid"), "collIsDelete"))) {
            JSONObject b = copy(c);
            JSONObject v = find(videos, "cvid01Uuid", c.getString("collSourceUuid"));
            b.put("obj", v == null ? null : camel(v));
            out.add(b);
        }
        return reply(OK, out);
    }

    // ---------------------------------------------------------------- comments

    private List<JSONObject> commentsOf(Form f) {
        String source = f.get("commSourceUuid");
        String deleted = f.get("commIsDelete");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getString("commSourceUuid").equals(source)
                    && (deleted == null || deleted.equals(c.getString("commIsDelete")))) {
                out.add(c);
            }
        }
        return out;
    }

    private JSONObject addComment(Form f) {
        JSONObject u = userByUuid(f.get("cusrUserUuid"));
        String videoUuid = f.get("commSourceUuid");
        String content = f.get("commContent");
        if (content == null || content.trim().isEmpty()) {
            return reply(MISSING, null);
        }
        if (u == null || releasedVideo(videoUuid) == null) {
            return reply(NOT_FOUND, null);
        }
        JSONObject c = new JSONObject(true);
        c.put("commUuid", newId());
        c.put("cusrUserUuid", u.getString("cusr01Uuid"));
        // The app sends "" when it has not read the name yet: the user's own name stands in.
        c.put("cusrUserName", f.get("cusrUserName") != null ? f.get("cusrUserName") : u.getString("cusr01Name"));
        c.put("cusrUserHeadPortrait", f.get("cusrUserHeadPortrait"));
        c.put("commSourceUuid", videoUuid);
        c.put("commSourceType", f.get("commSourceType") != null ? f.get("commSourceType") : "0");
        c.put("commContent", content);
        c.put("commIsDelete", "0");
        c.put("commCreateDate", format(System.currentTimeMillis()));
        comments.add(c);
        return reply(OK, null);
    }

    // ---------------------------------------------------------------- history

    private JSONObject addHistory(Form f) {
        String userUuid = f.get("cusrUserUuid");
        String videoUuid = f.get("scanSourceUuid");
        if (userByUuid(userUuid) == null || releasedVideo(videoUuid) == null) {
            return reply(NOT_FOUND, null);
        }
        long now = System.currentTimeMillis();
        for (JSONObject s : live(history, "cusrUserUuid", userUuid, "scanIsDelete")) {
            if (s.getString("scanSourceUuid").equals(videoUuid)) {
                // Seen again: the same record moves to the top.
                s.put("scanLastUpdateDate", now);
                history.remove(s);
                history.add(s);
                return reply(OK, null);
            }
        }
        JSONObject s = new JSONObject(true);
        s.put("scanUuid", newId());
        s.put("cusrUserUuid", userUuid);
        s.put("scanSourceUuid", videoUuid);
        s.put("scanSourceType", f.getInt("scanSourceType", 0));
        s.put("scanIsDelete", 0);
        s.put("scanCreateDate", now);
        s.put("scanLastUpdateDate", now);
        history.add(s);
        return reply(OK, null);
    }

    private JSONObject listHistory(Form f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : newest(live(history, "cusrUserUuid", f.get("cusrUserUuid"), "scanIsDelete"))) {
            JSONObject b = copy(s);
            JSONObject v = find(videos, "cvid01Uuid", s.getString("scanSourceUuid"));
            b.put("obj", v == null ? null : camel(v));
            out.add(b);
        }
        return reply(OK, out);
    }

    private JSONObject updateHistory(Form f) {
        JSONObject s = find(history, "scanUuid", f.get("scanUuid"));
        if (s == null) {
            return reply(NOT_FOUND, null);
        }
        // The app's "delete history" sends only scanUuid: such an update marks the record deleted.
        s.put("scanIsDelete", f.getInt("scanIsDelete", 1));
        s.put("scanLastUpdateDate", System.currentTimeMillis());
        return reply(OK, null);
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    /** Records of owner (key = owner) whose delete flag is 0, in insertion order. */
    private static List<JSONObject> live(List<JSONObject> list, String key, String owner, String deleteFlag) {
        List<JSONObject> out = new ArrayList<>();
        if (owner == null) {
            return out;
        }
        for (JSONObject o : list) {
            if (owner.equals(o.getString(key)) && "0".equals(String.valueOf(o.get(deleteFlag)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Records are added in time order, so the newest come first when reversed. */
    private static List<JSONObject> newest(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" field; records of the same second keep their order. */
    private static List<JSONObject> byDateDesc(List<JSONObject> list, final String key) {
        List<JSONObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(millis(b.getString(key)), millis(a.getString(key)));
            }
        });
        return out;
    }

    private static void sortBy(List<JSONObject> list, final String key) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue(key) - b.getIntValue(key);
            }
        });
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(JSON.toJSONString(o), Feature.OrderedField);
    }

    private static List<JSONObject> copies(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            out.add(copy(o));
        }
        return out;
    }

    private static String join(List<String> parts) {
        StringBuilder s = new StringBuilder();
        for (String p : parts) {
            if (s.length() > 0) {
                s.append(',');
            }
            s.append(p);
        }
        return s.toString();
    }

    private static String lastSegment(String url) {
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f;
    }

    static String format(long ms) {
        return dateFormat().format(new Date(ms));
    }

    static long millis(String date) {
        if (date == null) {
            return 0L;
        }
        try {
            return dateFormat().parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
