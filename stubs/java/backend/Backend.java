// Stand-in for the "onlineEduApp" backend's business side: seed data, in-memory state and every route the app calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * 路由与状态. 每个标量都以字符串回复; 出错抛 Fail, 由 reply 变成 errorMsg.
 */
class Backend {
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    /** 用户 */
    static class User {
        final Map<String, String> f = new HashMap<>();
        final Set<String> favs = new LinkedHashSet<>();
        /** 错题 id -> 最近一次的错误答案 */
        final Map<String, String> wrong = new LinkedHashMap<>();
    }

    /** 回复里带 boolCode 的路由: 失败时 statusCode 仍为 "0", boolCode "1" */
    private static final Set<String> BOOL = new HashSet<>(Arrays.asList("user/forgetPwd.json", "user/updatePwd.json",
            "subject/choiceSubject.json", "course/entryCourse.json", "exam/buyExam.json", "exercises/collectionExercises.json",
            "exercises/cancelCollection.json", "exercises/deleteWrongExercises.json", "user/updateHeadImgUrl.json",
            "user/updateUserName.json", "user/updateSex.json", "feedBack/addFeedBack.json"));
    private static final int PAGE = 5;

    private final Map<String, Object> seed;
    private final Map<String, Map<String, Object>> subjects = new LinkedHashMap<>(), courses = new LinkedHashMap<>(),
            lessons = new LinkedHashMap<>(), exams = new LinkedHashMap<>(), exercises = new LinkedHashMap<>(), news = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> registrations = new LinkedHashMap<>(), userVideos = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
    /** adjunctId -> 路径, 路径 -> 内容 */
    private final Map<String, String> adjuncts = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int seq = 10000;

    Backend(File seedFile) throws IOException {
        seed = new Gson().fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        for (Map<String, Object> c : list(seed, "classifications")) index(subjects, list(c, "subjects"), "subjectId");
        index(courses, list(seed, "courses"), "courseId");
        for (Map<String, Object> c : courses.values()) {
            for (Map<String, Object> l : list(c, "lessons")) l.put("courseId", c.get("courseId"));
            index(lessons, list(c, "lessons"), "lessonId");
        }
        index(exams, list(seed, "exams"), "examId");
        index(exercises, list(seed, "exercises"), "exercisesId");
        index(news, list(seed, "news"), "newsId");
    }

    // ---------------------------------------------------------------- 分发

    /** 路由的回复, 不是路由时 null. root 是 "http://host/" */
    synchronized Map<String, Object> reply(String route, Map<String, String> p, List<Object[]> files, String root) {
        try {
            Object r = route(route, p, files, root);
            if (r == null) return null;
            return r instanceof Done ? m("statusCode", "0", "boolCode", "0") : m("statusCode", "0", "data", r);
        } catch (Fail e) {
            return BOOL.contains(route) ? m("statusCode", "0", "boolCode", "1", "errorMsg", e.getMessage())
                    : m("statusCode", "1", "errorMsg", e.getMessage());
        }
    }

    private static final class Done { }
    private static final Done DONE = new Done();

    private Object route(String r, Map<String, String> p, List<Object[]> files, String root) {
        switch (r) {
            case "user/login.json": return login(p);
            case "advertising/bootUp.json": {
                Map<String, Object> b = map(seed, "bootUp");
                return m("url", abs(root, b.get("url")), "pic", b.get("pic"));
            }
            case "user/forgetPwd.json": return setPwd(byPhone(need(p, "userPhone", "请输入手机号")), p);
            case "user/updatePwd.json": return setPwd(user(p), p);
            case "appVersion/android/check.json": {
                Map<String, Object> v = map(seed, "appVersion");
                return m("hasNew", newer(str(v.get("version")), s(p, "version")) ? "1" : "0",
                        "downloadUrl", v.get("downloadUrl"), "version", v.get("version"));
            }
            case "home/homeData.json": return home(user(p), subjectId(p), root);
            case "subject/list.json": return subjectList(users.get(s(p, "userId")));
            case "subject/choiceSubject.json": {
                User u = user(p);
                Map<String, Object> sub = subjects.get(s(p, "subjectId"));
                if (sub == null) throw new Fail("科目不存在");
                if (!"1".equals(sub.get("open"))) throw new Fail("该科目暂未开放");
                u.f.put("subjectId", s(p, "subjectId"));
                return DONE;
            }
            case "course/list.json": {
                String sid = subjectId(p);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : courses.values())
                    if (sid.equals(c.get("subjectId"))) out.add(pick(c, "courseId", "courseName", "synopsis", "coursePrice", "coverPic", "courseType"));
                return out;
            }
            case "course/courseDetails.json": return courseDetails(find(courses, s(p, "courseId"), "课程不存在"));
            case "course/entryCourse.json": return entry(user(p), p);
            case "course/getCourseRegistrationInfo.json":
            case "course/courseProgress.json": return regInfo(find(registrations, s(p, "courseRegistrationId"), "报名信息不存在"));
            case "course/courseRegistrationType.json": return regType(user(p), subjectId(p));
            case "video/userVideoList.json": return videoList(user(p), subjectId(p));
            case "video/endVideoPlay.json": {
                Map<String, String> v = find(userVideos, s(p, "userVideoId"), "视频不存在");
                int add = num(s(p, "seeTime"), "观看时长错误");
                int max = Integer.parseInt(str(lessons.get(v.get("lessonId")).get("videoTime")));
                v.put("seeTime", "" + Math.min(max, Integer.parseInt(v.get("seeTime")) + add));
                v.put("finish", "1");
                return DONE;
            }
            case "exam/userExamList.json": return examList(user(p), subjectId(p));
            case "exam/userExamInfo.json":
            case "exam/examInfo.json": return examInfo(exam(s(p, "examId")));
            case "exam/buyExam.json": {
                // 购买只是提交申请: 付款经客服, 试卷不在这里解锁
                user(p);
                exam(s(p, "examId"));
                return DONE;
            }
            case "exercises/getExercisesList.json": {
                User u = user(p);
                Map<String, Object> e = exam(s(p, "examId"));
                if (!open(e)) throw new Fail("请先购买该试卷");
                return groups(u, strings(e.get("exercises")), null);
            }
            case "exercises/testResult.json": return testResult(user(p), p);
            case "exercises/exercisesAnalysis.json": {
                Map<String, Object> rec = find(records, s(p, "userExamRecordId"), "考试记录不存在");
                return groups(users.get(str(rec.get("userId"))), strings(rec.get("exercises")), stringMap(rec.get("answers")));
            }
            case "exercises/resultReport.json": {
                Map<String, Object> rec = find(records, s(p, "userExamRecordId"), "考试记录不存在");
                Map<String, Object> out = result(rec);
                out.put("doneTime", rec.get("doneTime") + "分钟");
                return out;
            }
            case "exercises/userExamRecord.json": {
                User u = user(p);
                String sid = subjectId(p);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> rec : records.values())
                    if (rec.get("userId").equals(u.f.get("userId")) && sid.equals(rec.get("subjectId")))
                        out.add(0, pick(rec, "userExamRecordId", "examId", "examName", "type", "time", "exercisesTotal", "correct"));
                return out;
            }
            case "exercises/userWrongExercisesList.json": {
                User u = user(p);
                return groups(u, inSubject(u.wrong.keySet(), subjectId(p)), u.wrong);
            }
            case "exercises/userCollection.json": {
                User u = user(p);
                return groups(u, inSubject(u.favs, subjectId(p)), null);
            }
            case "exercises/collectionExercises.json":
                if (!user(p).favs.add(exercise(p))) throw new Fail("已收藏该题");
                return DONE;
            case "exercises/cancelCollection.json":
                if (!user(p).favs.remove(exercise(p))) throw new Fail("未收藏该题");
                return DONE;
            case "exercises/deleteWrongExercises.json":
                if (user(p).wrong.remove(exercise(p)) == null) throw new Fail("错题集中没有该题");
                return DONE;
            case "news/newsList.json": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : list(seed, "newsClassifications"))
                    if (!newsOf(str(c.get("classificationId"))).isEmpty()) out.add(pick(c, "classificationId", "classificationName"));
                return out;
            }
            case "news/changeNews.json": {
                String cid = s(p, "classificationId");
                if (list(seed, "newsClassifications").stream().noneMatch(c -> cid.equals(c.get("classificationId"))))
                    throw new Fail("新闻分类不存在");
                int page = s(p, "page").isEmpty() ? 1 : num(s(p, "page"), "页码错误");
                List<Map<String, Object>> all = newsOf(cid);
                List<Object> out = new ArrayList<>();
                for (int i = Math.max(0, page - 1) * PAGE; i < Math.min(all.size(), Math.max(1, page) * PAGE); i++)
                    out.add(newsItem(all.get(i), root));
                return m("newses", out);
            }
            case "user/updateHeadImgUrl.json": {
                User u = user(p);
                find(adjuncts, s(p, "headImgUrl"), "图片不存在");
                u.f.put("headImg", s(p, "headImgUrl"));
                return DONE;
            }
            case "user/updateUserName.json": {
                User u = user(p);
                u.f.put("nickName", need(p, "nickName", "昵称不能为空"));
                return DONE;
            }
            case "user/updateSex.json": {
                User u = user(p);
                if (!s(p, "sex").matches("[012]")) throw new Fail("性别参数错误");
                u.f.put("sex", s(p, "sex"));
                return DONE;
            }
            case "feedBack/addFeedBack.json": {
                User u = user(p);
                String content = need(p, "content", "请输入反馈内容");
                for (String id : s(p, "pictures").split(",")) if (!id.isEmpty()) find(adjuncts, id, "图片不存在");
                feedback.add(m("userId", u.f.get("userId"), "content", content, "contack", s(p, "contack"),
                        "pictures", s(p, "pictures"), "time", now()));
                return DONE;
            }
            case "user/deviceToken.json":
                user(p).f.put("deviceToken", s(p, "deviceToken"));
                return DONE;
            case "fileud/upAndThumbImgs.json": return upload(files, p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- 用户

    private Object login(Map<String, String> p) {
        String phone = need(p, "userPhone", "请输入手机号");
        if (!phone.matches("\\d{11}")) throw new Fail("手机号格式不正确");
        User u = users.values().stream().filter(x -> phone.equals(x.f.get("userPhone"))).findFirst().orElse(null);
        String type = s(p, "loginType");
        if ("0".equals(type)) {
            if (u == null) {
                u = new User();
                String id = next();
                u.f.putAll(strMap("userId", id, "userPhone", phone, "nickName", "", "headImg", "", "sex", "0", "subjectId", "", "password", ""));
                users.put(id, u);
            }
        } else if ("1".equals(type)) {
            if (u == null) throw new Fail("该手机号尚未注册");
            if (u.f.get("password").isEmpty()) throw new Fail("尚未设置密码，请使用验证码登录");
            if (!u.f.get("password").equals(s(p, "password"))) throw new Fail("密码错误");
        } else {
            throw new Fail("登录类型错误");
        }
        u.f.put("deviceToken", s(p, "deviceToken"));
        String sid = u.f.get("subjectId");
        return m("userId", u.f.get("userId"), "userPhone", phone, "nickName", u.f.get("nickName"),
                "headImgUrl", adjuncts.getOrDefault(u.f.get("headImg"), ""), "sex", u.f.get("sex"),
                "subjectId", sid, "subjectName", sid.isEmpty() ? "" : subjects.get(sid).get("subjectName"));
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(x -> phone.equals(x.f.get("userPhone"))).findFirst()
                .orElseThrow(() -> new Fail("该手机号尚未注册"));
    }

    private Object setPwd(User u, Map<String, String> p) {
        String one = need(p, "onePwd", "请输入新密码");
        if (!one.equals(s(p, "twoPwd"))) throw new Fail("两次输入的密码不一样");
        u.f.put("password", one);
        return DONE;
    }

    private User user(Map<String, String> p) {
        return find(users, need(p, "userId", "缺少用户id, 请重新登录"), "用户不存在, 请重新登录");
    }

    private String subjectId(Map<String, String> p) {
        String sid = need(p, "subjectId", "请先选择科目");
        find(subjects, sid, "科目不存在");
        return sid;
    }

    private Object subjectList(User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list(seed, "classifications")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : list(c, "subjects")) {
                String use = !"1".equals(sub.get("open")) ? "2" : u != null && sub.get("subjectId").equals(u.f.get("subjectId")) ? "0" : "1";
                subs.add(m("subjectId", sub.get("subjectId"), "subjectName", sub.get("subjectName"), "useType", use));
            }
            out.add(m("classificationName", c.get("classificationName"), "subjectList", subs));
        }
        return out;
    }

    // ---------------------------------------------------------------- 首页, 新闻

    private Object home(User u, String sid, String root) {
        List<Object> recs = new ArrayList<>(), videos = new ArrayList<>(), rolling = new ArrayList<>(), pics = new ArrayList<>();
        for (Map<String, Object> rec : records.values())
            if (rec.get("userId").equals(u.f.get("userId")) && sid.equals(rec.get("subjectId")))
                recs.add(0, pick(rec, "userExamRecordId", "examId", "examName", "type", "time", "exercisesTotal", "correct"));
        for (Map<String, String> v : myVideos(u, sid)) {
            if (videos.size() == 3) break;
            Map<String, Object> l = lessons.get(v.get("lessonId"));
            videos.add(m("userVideoId", v.get("userVideoId"), "videoName", l.get("videoName"), "coverPic", l.get("coverPic"),
                    "time", v.get("seeTime") + "分钟"));
        }
        List<Map<String, Object>> all = newsOf(null);
        for (int i = 0; i < Math.min(5, all.size()); i++) rolling.add(m("newsName", all.get(i).get("newsName")));
        for (Map<String, Object> t : list(seed, "topPics"))
            if (str(t.get("subjectId")).isEmpty() || sid.equals(t.get("subjectId")))
                pics.add(m("picUrl", t.get("picUrl"), "linkType", t.get("linkType"), "courseId", t.get("courseId"), "url", abs(root, t.get("url"))));
        return m("userExamRecordData", recs, "videoData", videos, "topPicData", pics,
                "newsData", m("rolling", rolling, "newsDetails", all.isEmpty() ? m() : newsItem(all.get(0), root)));
    }

    /** 某分类 (null = 全部) 的新闻, 新的在前 */
    private List<Map<String, Object>> newsOf(String cid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : news.values()) if (cid == null || cid.equals(n.get("classificationId"))) out.add(n);
        out.sort((a, b) -> str(b.get("createDate")).compareTo(str(a.get("createDate"))));
        return out;
    }

    private Map<String, Object> newsItem(Map<String, Object> n, String root) {
        return m("newsId", n.get("newsId"), "coverPic", n.get("coverPic"), "createDate", n.get("createDate"),
                "newsName", n.get("newsName"), "url", root + "onlineEduApp/news/" + n.get("newsId") + ".html");
    }

    /** 新闻网页 onlineEduApp/news/{newsId}.html, 没有时 null */
    synchronized String newsPage(String path) {
        if (!path.matches("onlineEduApp/news/\\w+\\.html")) return null;
        Map<String, Object> n = news.get(path.substring(18, path.length() - 5));
        return n == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("newsName")
                + "</title></head><body><h3>" + n.get("newsName") + "</h3><p>" + n.get("createDate") + "</p><p>"
                + n.get("content") + "</p></body></html>";
    }

    // ---------------------------------------------------------------- 课程, 报名, 视频

    private Object courseDetails(Map<String, Object> c) {
        List<Map<String, Object>> cs = list(c, "comments");
        Map<String, Object> last = cs.isEmpty() ? new HashMap<>() : cs.get(cs.size() - 1);
        return m("courseId", c.get("courseId"), "courseName", c.get("courseName"), "describe", c.get("describe"),
                "teacherName", c.get("teacherName"), "coursePrice", c.get("coursePrice"), "topPicVideoAdjunctId", c.get("topPicVideo"),
                "topPicAdjunct", c.get("topPicAdjunct"), "details", c.get("details"), "commentNum", cs.size(),
                "userName", last.get("userName"), "headImgUrl", last.get("headImgUrl"), "comment", last.get("comment"));
    }

    private Object entry(User u, Map<String, String> p) {
        String[] keys = {"companyName", "userPhone", "userName"}, msgs = {"请填写单位名称", "请填写联系电话", "请填写姓名"};
        Map<String, String> in = new HashMap<>();
        for (int i = 0; i < keys.length; i++) in.put(keys[i], need(p, keys[i], msgs[i]));
        in.put("invoice", "1".equals(s(p, "invoice")) ? "1" : "0");
        in.put("invoiceTitle", in.get("invoice").equals("1") ? need(p, "invoiceTitle", "请填写发票抬头") : "");
        in.put("taxNumbe", in.get("invoice").equals("1") ? need(p, "taxNumbe", "请填写税号") : "");
        String[] pics = {"businessLicense", "idCardFront", "idCardReverse"}, picMsgs = {"请上传营业执照", "请上传身份证正面", "请上传身份证背面"};
        for (int i = 0; i < pics.length; i++) {
            find(adjuncts, s(p, pics[i]), picMsgs[i]);
            in.put(pics[i], s(p, pics[i]));
        }
        String rid = s(p, "courseRegistrationId");
        Map<String, String> r;
        if (rid.isEmpty()) {
            Map<String, Object> c = find(courses, s(p, "courseId"), "课程不存在");
            if (!"0".equals(c.get("courseType"))) throw new Fail("该课程无需报名");
            for (Map<String, String> x : registrations.values())
                if (x.get("userId").equals(u.f.get("userId")) && x.get("courseId").equals(c.get("courseId"))) throw new Fail("您已报名该课程");
            r = strMap("courseRegistrationId", rid = next(), "userId", u.f.get("userId"), "courseId", str(c.get("courseId")));
            registrations.put(rid, r);
            for (Map<String, Object> l : list(c, "lessons")) {
                String vid = next();
                userVideos.put(vid, strMap("userVideoId", vid, "userId", u.f.get("userId"), "lessonId", str(l.get("lessonId")),
                        "seeTime", "0", "finish", "0"));
            }
        } else {
            r = find(registrations, rid, "报名信息不存在");
            if (!r.get("userId").equals(u.f.get("userId"))) throw new Fail("报名信息不存在");
            if (!"0".equals(r.get("auditType")) && !"3".equals(r.get("auditType"))) throw new Fail("当前审核状态不能修改");
        }
        r.putAll(in);
        r.put("auditType", "0");
        return regInfo(r);
    }

    private Map<String, Object> regInfo(Map<String, String> r) {
        Map<String, Object> c = courses.get(r.get("courseId"));
        String a = r.get("auditType");
        return m("courseRegistrationId", r.get("courseRegistrationId"), "courseId", r.get("courseId"), "courseName", c.get("courseName"),
                "companyName", r.get("companyName"), "userPhone", r.get("userPhone"), "userName", r.get("userName"),
                "invoice", r.get("invoice"), "invoiceTitle", r.get("invoiceTitle"), "taxNumbe", r.get("taxNumbe"),
                "businessLicense", adjuncts.get(r.get("businessLicense")), "idCardFront", adjuncts.get(r.get("idCardFront")),
                "idCardReverse", adjuncts.get(r.get("idCardReverse")), "businessLicenseId", r.get("businessLicense"),
                "idCardFrontId", r.get("idCardFront"), "idCardReverseId", r.get("idCardReverse"), "auditType", a,
                "audit", "0".equals(a) ? "审核中" : "1".equals(a) ? "审核通过" : "审核未通过", "examTestdate", c.get("examTestdate"));
    }

    private Object regType(User u, String sid) {
        Map<String, String> last = null;
        for (Map<String, String> r : registrations.values())
            if (r.get("userId").equals(u.f.get("userId")) && sid.equals(courses.get(r.get("courseId")).get("subjectId"))) last = r;
        return last != null ? regInfo(last)
                : m("courseRegistrationId", "", "courseName", "", "audit", "", "auditType", "", "examTestdate", "");
    }

    private List<Map<String, String>> myVideos(User u, String sid) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> v : userVideos.values())
            if (v.get("userId").equals(u.f.get("userId"))
                    && sid.equals(courses.get(str(lessons.get(v.get("lessonId")).get("courseId"))).get("subjectId"))) out.add(v);
        return out;
    }

    private Object videoList(User u, String sid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> v : myVideos(u, sid)) {
            Map<String, Object> l = lessons.get(v.get("lessonId"));
            out.add(m("userVideoId", v.get("userVideoId"), "videoName", l.get("videoName"), "coverPic", l.get("coverPic"),
                    "seeTime", v.get("seeTime"), "videoTime", l.get("videoTime"), "finish", v.get("finish"),
                    "videoUrl", l.get("videoUrl"), "detailsPic", l.get("detailsPic")));
        }
        return out;
    }

    // ---------------------------------------------------------------- 考试, 试题

    /** 考试 id, 或指向考试的课程 id (courseType 非 "0" 的课程) */
    private Map<String, Object> exam(String id) {
        Map<String, Object> c = courses.get(id);
        if (!exams.containsKey(id) && c != null && c.get("examId") != null) id = str(c.get("examId"));
        return find(exams, id, "考试不存在");
    }

    private boolean open(Map<String, Object> e) {
        return "0".equals(e.get("price"));
    }

    private Object examList(User u, String sid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : exams.values()) {
            if (!sid.equals(e.get("subjectId")) || !open(e)) continue;
            Set<Object> who = new HashSet<>();
            for (Map<String, Object> rec : records.values()) if (e.get("examId").equals(rec.get("examId"))) who.add(rec.get("userId"));
            Map<String, Object> x = pick(e, "examId", "examName", "questionType", "examDate");
            x.put("doneTime", "" + who.size());
            x.put("doneType", who.contains(u.f.get("userId")) ? "1" : "0");
            out.add(x);
        }
        return out;
    }

    private Object examInfo(Map<String, Object> e) {
        Map<String, Object> x = pick(e, "examId", "examName", "examDate", "passingScore", "totalScore", "examTime", "organization", "describe", "price");
        x.put("questionType", "0".equals(e.get("questionType")) ? "真题" : "模拟题");
        return x;
    }

    private String exercise(Map<String, String> p) {
        return str(find(exercises, s(p, "exercisesId"), "试题不存在").get("exercisesId"));
    }

    private List<String> inSubject(Collection<String> ids, String sid) {
        List<String> out = new ArrayList<>();
        for (String id : ids) if (sid.equals(exercises.get(id).get("subjectId"))) out.add(id);
        return out;
    }

    /** 按题型 (0 单选, 1 多选, 2 判断) 分组; answers 为 null 时不带作答 */
    private List<Object> groups(User u, List<String> ids, Map<String, String> answers) {
        List<Object> out = new ArrayList<>();
        for (String t : new String[]{"0", "1", "2"}) {
            List<Object> qs = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> q = exercises.get(id);
                if (!t.equals(q.get("type"))) continue;
                String my = answers == null ? "" : answers.getOrDefault(id, "");
                Map<String, Object> x = pick(q, "exercisesId", "type", "question", "answerIds", "analysis");
                List<Object> as = new ArrayList<>();
                for (Map<String, Object> a : list(q, "answerList")) as.add(pick(a, "answerId", "answer"));
                x.put("answerList", as);
                x.put("collectionType", u != null && u.favs.contains(id) ? "1" : "0");
                x.put("myAnswer", my);
                x.put("myAnswerType", my.isEmpty() ? "0" : right(my, str(q.get("answerIds"))) ? "1" : "2");
                qs.add(x);
            }
            if (!qs.isEmpty()) out.add(m("type", t, "exercisesList", qs));
        }
        return out;
    }

    private static boolean right(String answer, String answerIds) {
        return new TreeSet<>(Arrays.asList(answer.replace(" ", "").split(","))).equals(new TreeSet<>(Arrays.asList(answerIds.split(","))));
    }

    /** 交卷: type "1" 为错题集 (答对的题移出错题集), 否则为考试 examId; 答错的题记入错题集 */
    private Object testResult(User u, Map<String, String> p) {
        Map<String, String> answers;
        try {
            answers = stringMap(new Gson().fromJson(s(p, "exercisesMap"), Map.class));
        } catch (RuntimeException e) {
            throw new Fail("答题数据格式错误");
        }
        if (answers == null) answers = new HashMap<>();
        boolean wrongSet = "1".equals(s(p, "type"));
        Map<String, Object> rec = new LinkedHashMap<>();
        List<String> ids;
        if (wrongSet) {
            String sid = subjectId(p);
            ids = inSubject(u.wrong.keySet(), sid);
            if (ids.isEmpty()) throw new Fail("错题集中没有题目");
            rec.putAll(m("examId", "", "examName", "错题练习", "subjectId", sid, "type", "2", "totalScore", "100", "examTime", ""));
        } else {
            Map<String, Object> e = exam(s(p, "examId"));
            if (!open(e)) throw new Fail("请先购买该试卷");
            ids = strings(e.get("exercises"));
            rec.putAll(pick(e, "examId", "examName", "subjectId", "totalScore", "examTime"));
            rec.put("type", e.get("questionType"));
        }
        int correct = 0, wrong = 0;
        for (String id : ids) {
            String a = answers.getOrDefault(id, "");
            if (right(a, str(exercises.get(id).get("answerIds")))) {
                correct++;
                if (wrongSet) u.wrong.remove(id);
            } else if (!a.isEmpty()) {
                wrong++;
                u.wrong.remove(id);
                u.wrong.put(id, a);
            }
        }
        int n = ids.size();
        String id = next();
        rec.putAll(m("userExamRecordId", id, "userId", u.f.get("userId"), "time", now(), "exercisesTotal", n, "correct", correct,
                "correctNum", correct, "errorNum", wrong, "exerciseNum", n,
                "score", Math.round(correct * Double.parseDouble(str(rec.get("totalScore"))) / n),
                "accuracyRate", Math.round(correct * 100.0 / n) + "%", "doneTime", s(p, "doneTime").isEmpty() ? "0" : s(p, "doneTime")));
        Map<String, String> kept = new HashMap<>();
        for (String q : ids) if (answers.containsKey(q)) kept.put(q, answers.get(q));
        rec.put("answers", kept);
        rec.put("exercises", ids);
        records.put(id, rec);
        return result(rec);
    }

    private Map<String, Object> result(Map<String, Object> rec) {
        return pick(rec, "userExamRecordId", "examId", "examName", "score", "totalScore", "examTime", "accuracyRate",
                "correctNum", "errorNum", "exerciseNum");
    }

    // ---------------------------------------------------------------- 上传

    /** files: {字段名, 文件名, byte[]} */
    private Object upload(List<Object[]> files, Map<String, String> p) {
        if (files == null || files.isEmpty()) throw new Fail("没有上传文件");
        List<Object> out = new ArrayList<>();
        for (Object[] f : files) {
            String id = next(), name = str(f[1]).toLowerCase(Locale.ROOT);
            String ext = name.matches(".*\\.(png|jpg|jpeg|gif|webp)") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
            String path = "fileuploads/upload/" + id + "." + ext;
            uploads.put(path, (byte[]) f[2]);
            adjuncts.put(id, path);
            out.add(m("adjunctId", id, "originUrl", path));
        }
        return out;
    }

    synchronized byte[] uploaded(String path) {
        return uploads.get(path);
    }

    // ---------------------------------------------------------------- 小工具

    private String next() {
        return "" + (++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** 参数值; 没有或 "null" 时 "" */
    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    private static String need(Map<String, String> p, String key, String msg) {
        if (s(p, key).isEmpty()) throw new Fail(msg);
        return s(p, key);
    }

    private static int num(String v, String msg) {
        if (!v.matches("\\d{1,6}")) throw new Fail(msg);
        return Integer.parseInt(v);
    }

    private static <T> T find(Map<String, T> map, String id, String msg) {
        T t = map.get(id);
        if (t == null) throw new Fail(msg);
        return t;
    }

    /** 点分版本号比较: a 比 b 新 */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length ? lead(x[i]) : 0, n = i < y.length ? lead(y[i]) : 0;
            if (m != n) return m > n;
        }
        return false;
    }

    private static long lead(String s) {
        String d = s.replaceAll("^\\D*(\\d{0,9}).*$", "$1");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    private static String abs(String root, Object path) {
        String s = str(path);
        return s.isEmpty() || s.startsWith("http") ? s : root + s;
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** 键值对 -> 有序 map; 标量一律转成字符串 */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            out.put((String) kv[i], kv[i + 1] instanceof Map || kv[i + 1] instanceof List ? kv[i + 1] : str(kv[i + 1]));
        return out;
    }

    private static Map<String, String> strMap(String... kv) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put(kv[i], kv[i + 1]);
        return out;
    }

    private static Map<String, Object> pick(Map<String, ?> src, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, str(src.get(k)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> src, String key) {
        Object o = src.get(key);
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> src, String key) {
        return (Map<String, Object>) src.get(key);
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Object o) {
        return (List<String>) o;
    }

    private static Map<String, String> stringMap(Object o) {
        if (o == null) return null;
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) out.put(str(e.getKey()), str(e.getValue()));
        return out;
    }

    private static void index(Map<String, Map<String, Object>> into, List<Map<String, Object>> items, String key) {
        for (Map<String, Object> i : items) into.put(str(i.get(key)), i);
    }
}
