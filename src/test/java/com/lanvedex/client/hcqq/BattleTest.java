package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.model.MINE_TYPE;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.base.view.fragment.ShareLordsFragment;
import com.lanvedex.client.hcqq.battle.view.activity.BattleMachineActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleMachineQuestionActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleMachineResultActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleMainActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleUserBookActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleUserQuestionActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleUserResultActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleUserRoomActivity;
import com.lanvedex.client.hcqq.battle.view.activity.BattleUserRoomNoActivity;
import com.lanvedex.client.hcqq.battle.view.activity.WebSocketUtil;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.lords.model.LordList;
import com.lanvedex.client.hcqq.lords.view.activity.LordsCardActivity;
import com.lanvedex.client.hcqq.lords.view.activity.LordsExerciseActivity;
import com.lanvedex.client.hcqq.lords.view.activity.LordsMainActivity;
import com.lanvedex.client.hcqq.lords.view.activity.LordsRandActivity;
import com.lanvedex.client.hcqq.lords.view.activity.LordsResultActivity;
import com.umeng.socialize.ShareAction;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The lords quiz and its ranks, the battle hub, PK against the machine and PK between users. */
public class BattleTest extends AppTestBase {

    /** A request as another user's app sends it, straight to the server stand-in. */
    private static JsonObject call(String method, JsonObject body) throws Exception {
        // Wraps the call in the envelope the server reads, with the method name beside its body,
        // and posts it as UTF-8 JSON to the same URL the app uses.
        JsonObject req = new JsonObject();
        req.addProperty("req_method", method);
        req.add("req_body", body);
        // setDoOutput makes the connection a POST; no app session is involved, so the request acts
        // for whatever uid the body names.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrl.getUrl()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the exchange, and the whole reply is parsed as one
        // JSON object so callers can read its status field.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** Another user of grade 11 who finished a lords round: 'right' of the first 'total' seed questions right in 'seconds'. */
    private static void otherLordsRound(String phone, int right, int total, int seconds) throws Exception {
        // Each call registers a fresh user, so a phone number must not be reused across calls or
        // tests that share the store.
        String uid = server.store().addUser(phone, "abc12345").uid;
        JsonArray list = new JsonArray();
        for (int i = 0; i < total; i++) {
            JsonObject a = new JsonObject();
            // Seed question ids run from 5001 upward. For example, right=4 and total=9 marks
            // 5001..5004 as status "1" and 5005..5009 as "0", all with answer type "5".
            a.addProperty("question_id", String.valueOf(5001 + i));
            a.addProperty("status", i < right ? "1" : "0");
            a.addProperty("type", "5");
            list.add(a);
        }
        JsonObject body = new JsonObject();
        body.addProperty("uid", uid);
        // Exam "11" places the round in grade 11, the grade whose rankings the lords tests read.
        body.addProperty("exam_id", "11");
        body.addProperty("answer_time", String.valueOf(seconds));
        body.add("myList", list);
        // A status of 0 is taken as success; any other value fails the calling test before its
        // screens are opened.
        assertEquals(0, call("saveMyIntelligentLearnQuestion", body).get("status").getAsInt());
    }

    /** How many answers the server keeps of this user. */
    private static int answersOf(String uid) {
        int n = 0;
        // The scan runs under the store's monitor because answers arrive from the server's side
        // while tests poll this count inside waitFor.
        synchronized (server.store()) {
            for (JsonObject a : server.store().answers()) if (a.get("uid").getAsString().equals(uid)) n++;
        }
        return n;
    }

    /** The seed question with this id. */
    private static JsonObject seedQuestion(String id) {
        // Takes the first match, so an id absent from the seed throws instead of returning null.
        return server.store().seed("questions", "id", id).get(0);
    }

    /**
     * Walks the whole lords flow from the learn tab: card list, card detail, the quiz with exactly
     * one wrong answer, the result's rate and national rank, the answers the server stored, and
     * the share link.
     */
    @Test
    public void lordsQuizFromLearnTabToResultAndShare() throws Exception {
        // Two others of the grade: one better, one worse than this round.
        otherLordsRound("13960000002", 9, 9, 1);
        // The worse round: 1 of 9 right in 50 s, which an 8-of-9 round beats on both counts.
        otherLordsRound("13960000003", 1, 9, 50);
        UserBean user = signInWithSubject("13960000001");
        HostPrimaryActivity host = host(0);
        click(host, R.id.tv_lords);
        LordsMainActivity main = next(host, LordsMainActivity.class);
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.recycler);
        // The list starts small until the cards load, so the wait ends once more than one row is
        // there.
        waitFor(() -> cards.getAdapter().getItemCount() > 1);
        // seven cards of grade 11 have questions, plus the footer tip
        assertEquals(8, cards.getAdapter().getItemCount());
        clickItem(cards, 0);
        // Tapping a card shows its name in a title view of the main screen's window, and that name
        // must match the seed card 101.
        String firstCard = text(main.getWindow().getDecorView(), R.id.tv_title);
        assertEquals(server.store().seed("cards", "id", "101").get(0).get("card_name").getAsString(), firstCard);
        LordsCardActivity card = next(main, LordsCardActivity.class);
        idle();
        assertEquals(firstCard, text(card.getWindow().getDecorView(), R.id.tv_name));
        card.onBackPressed();

        click(main, R.id.btn_start);
        Intent quizIntent = nextIntent(main, LordsExerciseActivity.class);
        // Starting the quiz closes the card list, so backing out of the quiz cannot return to it.
        assertTrue(main.isFinishing());
        LordsExerciseActivity quiz = start(LordsExerciseActivity.class, quizIntent);
        ViewPager pager = (ViewPager) quiz.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() > 0);
        // The quiz takes its card ids as a JSON array extra. The expected questions are gathered
        // card by card in that order, so their count and sequence must match the pager's pages.
        JSONArray ids = new JSONArray(quizIntent.getStringExtra("ids"));
        List<JsonObject> questions = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) questions.addAll(server.store().seed("questions", "card_id", ids.getString(i)));
        assertEquals(questions.size(), pager.getAdapter().getCount());
        for (int i = 0; i < questions.size(); i++) {
            idle();
            // The pager moves one page per answered question, so page i must be current when
            // question i is reached.
            assertEquals(i, pager.getCurrentItem());
            BaseFragmentAnim page = ((ViewPagerExerciseAdapter) pager.getAdapter()).getItem(i);
            RecyclerView choices = (RecyclerView) page.getView().findViewById(R.id.recycler);
            // Multi-answer keys separate letters with "、"; stripping it turns "A、C" into "AC", and
            // each letter is tapped as choice index letter-'A'.
            String answer = questions.get(i).get("right_answer").getAsString().replace("、", "");
            // the first question is answered wrongly
            if (i == 0) answer = "A".equals(answer) ? "B" : "A";
            for (char letter : answer.toCharArray()) clickItem(choices, letter - 'A');
            // Only questions whose type isn't "1" get an explicit submit tap; type "1" pages are
            // expected to move on after their single tap.
            if (!"1".equals(questions.get(i).get("type").getAsString())) {
                page.getView().findViewById(R.id.btn_submit).performClick();
                idle();
            }
        }
        LordsResultActivity result = next(quiz, LordsResultActivity.class);
        // Rounds the rate to two decimals before scaling and truncating. With nine questions, 8/9
        // = 0.888… becomes "0.89" and then 89.
        int percent = (int) (Double.parseDouble(String.format(Locale.ROOT, "%.2f", (questions.size() - 1.0) / questions.size())) * 100);
        assertEquals("正确率" + percent + "%", text(result.getWindow().getDecorView(), R.id.tv_percent));
        assertEquals("恭喜通过", text(result.getWindow().getDecorView(), R.id.tv_result));
        // The rate shown must also have been saved where LordList.load() reads it back.
        assertEquals(percent + "", LordList.load().getPercent());
        TextView national = (TextView) result.findViewById(R.id.tv_national);
        waitFor(() -> national.getText().toString().startsWith("全国"));
        // one of the two others beaten (with the other test's four rounds: three of six)
        assertEquals("全国排名超过50%的考生", national.getText().toString());
        // Counts only this user's type "5" answers, so battle answers from other tests in the
        // shared store don't count here.
        int mine = 0, wrong = 0;
        for (JsonObject a : server.store().answers()) {
            if (a.get("uid").getAsString().equals(user.getUserId()) && "5".equals(a.get("type").getAsString())) {
                mine++;
                if ("0".equals(a.get("status").getAsString())) wrong++;
            }
        }
        assertEquals(questions.size(), mine);
        assertEquals(1, wrong);

        // Clearing first means a share recorded by an earlier test cannot satisfy the checks
        // below.
        ShareAction.clearLastShare();
        shadowOf(result).clickMenuItem(R.id.action_share);
        idle();
        ShareLordsFragment share = (ShareLordsFragment) result.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(share);
        clickItem((RecyclerView) share.getView().findViewById(R.id.recycler), 0);
        idle();
        ShareAction shared = ShareAction.getLastShare();
        assertNotNull(shared);
        // The share link carries both the beaten share (50) and this round's rate as query values.
        assertTrue(shared.getUrl(), shared.getUrl().contains("beat=50&right=" + percent + "&"));
        assertTrue(shared.getTitle().contains("会计职称"));
    }

    /**
     * Opens the result screen directly with a built paper, then checks its national rank, the rank
     * list it opens, and the rounding of a 4-of-7 rate.
     */
    @Test
    public void lordsRankFromResultScreen() throws Exception {
        // Against the quiz test's round (8 of 9 right) two of these rounds are better, two worse;
        // this one is the best.
        otherLordsRound("13960000012", 9, 9, 2);
        otherLordsRound("13960000013", 4, 9, 30);
        // The worst of these rounds, 0 of 9 in 40 s, is expected on the last row below.
        otherLordsRound("13960000014", 0, 9, 40);
        signInWithSubject("13960000011");
        // the result screen as the quiz opens it: all nine right in 0 s
        PaperBean paper = new PaperBean();
        ArrayList<QuestionBean> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            JsonObject q = seedQuestion(String.valueOf(5001 + i));
            list.add(new Gson().fromJson(q, QuestionBean.class));
            ReplyBean reply = new ReplyBean(q.get("id").getAsString(), "5");
            reply.setStatus("1");
            paper.add(reply);
        }
        // The extras mirror what the quiz hands over: the replies, the questions, the time in
        // seconds as text, and a learn model with an empty unit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LordsResultActivity.class)
                .putExtra("paper", paper).putExtra("list", list).putExtra("time", "0")
                .putExtra("model", new LearnModel(new UnitBean(), null));
        LordsResultActivity result = start(LordsResultActivity.class, intent);
        TextView national = (TextView) result.findViewById(R.id.tv_national);
        waitFor(() -> national.getText().toString().startsWith("全国"));
        // All nine right in 0 s beats every other stored round of the grade, hence 100%.
        assertEquals("全国排名超过100%的考生", national.getText().toString());

        shadowOf(result).clickMenuItem(R.id.action_rank);
        LordsRandActivity rank = next(result, LordsRandActivity.class);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 0 finds the first tab's fragment.
        Fragment today = rank.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        RecyclerView rows = (RecyclerView) today.getView().findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 2);
        // the header holds the first three, then my row, then the rest in rank order
        View top = row(rows, 0);
        // The top entry shows a masked phone number, so the best round here must rank first in the
        // header.
        assertEquals("139****0011", text(top, R.id.tv_gj_name));
        assertEquals("正确率100%", text(top, R.id.tv_gj_percent));
        View mine = row(rows, 1);
        assertEquals("1", text(mine, R.id.tv_rank));
        assertEquals("100%", text(mine, R.id.tv_percent));
        // Times are shown as minutes'seconds'', so 0 s reads 0'00'' and 40 s reads 0'40''.
        assertEquals("0'00''", text(mine, R.id.tv_time));
        int last = rows.getAdapter().getItemCount() - 1;
        View worst = row(rows, last);
        assertEquals("139****0014", text(worst, R.id.tv_name));
        assertEquals("0%", text(worst, R.id.tv_percent));
        assertEquals("0'40''", text(worst, R.id.tv_time));
        // users ranked: three in the header, the rest after my row
        assertEquals(String.valueOf(last + 2), text(worst, R.id.tv_rank));

        // 4 of 7 right is 57%, though 0.57 * 100 comes out a hair under 57
        PaperBean four = new PaperBean();
        // Marks the first four replies of seven right, the rest wrong.
        for (int i = 0; i < 7; i++) {
            ReplyBean reply = new ReplyBean(list.get(i).getId(), "5");
            reply.setStatus(i < 4 ? "1" : "0");
            four.add(reply);
        }
        // Copying the first intent keeps its time and model and replaces only paper and list. The
        // subList view is copied into an ArrayList because the view itself isn't Serializable.
        LordsResultActivity second = start(LordsResultActivity.class, new Intent(intent).putExtra("paper", four)
                .putExtra("list", new ArrayList<>(list.subList(0, 7))));
        // Truncating 0.57 * 100 would give 56, so showing 57 means the screen doesn't just cast
        // that product.
        assertEquals("正确率57%", text(second, R.id.tv_percent));
    }

    /**
     * Checks that the hub opened from the Mine tab sends each of its three buttons to the right
     * screen, and that creating a room gets a five-digit number with the creator's identity.
     */
    @Test
    public void battleHubFromMineTab() {
        signInWithSubject("13960000021");
        HostPrimaryActivity host = host(3);
        MineMainFragment mine = null;
        // Picks the Mine tab's fragment out of the host's fragments; if none is found, mine stays
        // null and the next line throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f instanceof MineMainFragment) mine = (MineMainFragment) f;
        // The Mine tab's lists offer no BATTLE row; its item handler is where the code opens the hub.
        mine.onItemClick(null, 0, MINE_TYPE.BATTLE);
        BattleMainActivity hub = next(host, BattleMainActivity.class);
        click(hub, R.id.btn_machine);
        // Each click's intent is consumed right away so the next check reads the following start,
        // not this one.
        nextIntent(hub, BattleMachineActivity.class);
        click(hub, R.id.btn_join);
        nextIntent(hub, BattleUserRoomNoActivity.class);
        click(hub, R.id.btn_create);
        // Creating a room waits on the server, so the room screen starts only after the reply
        // arrives.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent room = nextIntent(hub, BattleUserRoomActivity.class);
        int no = room.getIntExtra("room", 0);
        // Room numbers have five digits, 10000 to 99999; the failure message shows the number
        // received.
        assertTrue(String.valueOf(no), no >= 10000 && no <= 99999);
        // The creator's room opens with identity 1.
        assertEquals(1, room.getIntExtra("identity", 0));
    }

    /**
     * Plays a full battle against the machine with every answer right, then checks both scores,
     * the win or lose image, the history row, the stored answers and the stopped clock.
     */
    @Test
    public void machineBattleShowsBothScores() throws Exception {
        UserBean user = signInWithSubject("13960000031");
        BattleMainActivity hub = start(BattleMainActivity.class);
        click(hub, R.id.btn_machine);
        BattleMachineActivity ready = next(hub, BattleMachineActivity.class);
        assertEquals("会计职称", text(ready.getWindow().getDecorView(), R.id.tv_exam));
        TextView go = (TextView) ready.findViewById(R.id.btn_submit);
        // Each poll advances the looper 100 ms so the ready screen's countdown can finish and the
        // button shows its start text.
        waitFor(() -> {
            idleFor(100);
            return "开始".equals(go.getText().toString());
        });
        click(ready, R.id.btn_submit);
        Intent battleIntent = nextIntent(ready, BattleMachineQuestionActivity.class);
        // The ready screen closes as the battle starts.
        assertTrue(ready.isFinishing());
        List<QuestionBean> questions = (List<QuestionBean>) battleIntent.getSerializableExtra("datas");
        // A machine battle draws seven questions.
        assertEquals(7, questions.size());
        BattleMachineQuestionActivity battle = start(BattleMachineQuestionActivity.class, battleIntent);
        idle();
        TextView clock = (TextView) battle.findViewById(R.id.tv_countdown);
        // the battle's clock ticks once
        waitFor(() -> !"60s".equals(clock.getText().toString()));
        for (QuestionBean q : questions) {
            assertTrue(text(battle.getWindow().getDecorView(), R.id.tv_question).startsWith(q.getQuestion_name()));
            // the PK screens take one tap: every question has one answer
            assertEquals("1", q.getType());
            clickItem((RecyclerView) battle.findViewById(R.id.recycler), q.getRight_answer().charAt(0) - 'A');
            // Advancing one second per question lets the screen move on before the next question's
            // text is checked.
            idleFor(1000);
        }
        waitFor(battle::isFinishing);
        BattleMachineResultActivity result = next(battle, BattleMachineResultActivity.class);
        View screen = result.getWindow().getDecorView();
        int score = Integer.parseInt(text(screen, R.id.tv_user_score));
        // a right answer in the first seconds is worth 29 or 30
        assertTrue(score + "", score >= 28 * questions.size() && score <= 30 * questions.size());
        // The machine's score is fixed at 200 in this flow.
        assertEquals("200", text(screen, R.id.tv_competitor_score));
        // Only a score above 200 shows the win image; 200 or less shows the lose image.
        assertEquals(score > 200 ? R.mipmap.battle_result_win : R.mipmap.battle_result_lose,
                shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_result)).getDrawable()).getCreatedFromResId());
        RecyclerView history = (RecyclerView) result.findViewById(R.id.recycler);
        // The history holds just this battle, so its single row must show the same score.
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(score + "", text(row(history, 0), R.id.tv_rank_score));
        // the answers went to the server too
        waitFor(() -> answersOf(user.getUserId()) == questions.size());
        // the battle's clock stopped with the battle
        Thread.sleep(1500);
        assertEquals(0, CountDownUtil.getInstance().getCountDown("BATTLE_TYPE"));
    }

    /**
     * Two users share one room through the socket: the host picks a range and starts, a wrong
     * number is refused, both get the same questions, and each side's ranking shows both results.
     */
    @Test
    public void roomBattleBetweenTwoPhones() throws Exception {
        UserBean hostUser = signInWithSubject("13960000041");
        UserBean guest = signInWithSubject("13960000042");
        // the host's phone: hub → create a room
        phone(hostUser, null);
        BattleUserRoomActivity hostRoom = start(BattleUserRoomActivity.class, createRoom());
        // Kept so the host's connection can be put back after the guest's room replaces the
        // singleton.
        WebSocketUtil hostSocket = WebSocketUtil.getInstance();
        String roomNo = text(hostRoom.getWindow().getDecorView(), R.id.tv_roomnum);
        // Only the host is in the room until the guest joins.
        waitFor(() -> "1".equals(text(hostRoom.getWindow().getDecorView(), R.id.tv_usernum)));
        // start before a range is chosen: the room asks for one and opens the book picker
        click(hostRoom, R.id.btn_start);
        // Confirming the prompt opens the book picker that pickFirstUnit expects as the next
        // started screen.
        clickDialog("确定");
        pickFirstUnit(hostRoom);

        // the guest's phone: hub → join by number; a wrong number is refused
        phone(guest, null);
        BattleMainActivity guestHub = start(BattleMainActivity.class);
        click(guestHub, R.id.btn_join);
        BattleUserRoomNoActivity roomNoScreen = next(guestHub, BattleUserRoomNoActivity.class);
        EditText number = (EditText) roomNoScreen.findViewById(R.id.et_none);
        // a room number never starts with 0
        type(number, "0" + roomNo.substring(1));
        BattleUserRoomActivity refused = next(roomNoScreen, BattleUserRoomActivity.class);
        waitFor(refused::isFinishing);
        // The refused room closes itself after this toast.
        assertEquals("message--->房间号不存在", lastToast());
        type(number, roomNo);
        BattleUserRoomActivity guestRoom = next(roomNoScreen, BattleUserRoomActivity.class);
        // Kept for the guest's turn, as the host's socket was kept.
        WebSocketUtil guestSocket = WebSocketUtil.getInstance();
        // Only the host can start; the guest's start button is hidden.
        assertEquals(View.GONE, guestRoom.findViewById(R.id.btn_start).getVisibility());
        // both rooms hear who joined
        waitFor(() -> "2".equals(text(guestRoom.getWindow().getDecorView(), R.id.tv_usernum))
                && "2".equals(text(hostRoom.getWindow().getDecorView(), R.id.tv_usernum)));

        // the host starts: both phones get the same questions
        click(hostRoom, R.id.btn_start);
        // Robolectric keeps one list of started screens for the whole app, and the two rooms'
        // starts are alike, so each is taken in turn as it arrives.
        Intent hostQuiz = waitForNext(hostRoom);
        // The host's start arrives first, so the guest's is taken second.
        Intent guestQuiz = waitForNext(guestRoom);
        assertEquals(BattleUserQuestionActivity.class.getName(), hostQuiz.getComponent().getClassName());
        assertEquals(BattleUserQuestionActivity.class.getName(), guestQuiz.getComponent().getClassName());
        List<QuestionBean> questions = (List<QuestionBean>) hostQuiz.getSerializableExtra("datas");
        List<QuestionBean> guestQuestions = (List<QuestionBean>) guestQuiz.getSerializableExtra("datas");
        // The unit picked earlier gives four questions, all single-answer.
        assertEquals(4, questions.size());
        for (int i = 0; i < questions.size(); i++) {
            assertEquals(questions.get(i).getId(), guestQuestions.get(i).getId());
            assertEquals("1", questions.get(i).getType());
        }
        // The host's quiz learns that two users take part.
        assertEquals(2, hostQuiz.getIntExtra("users", 0));
        // one question shows at a time: the host answers the first right, the guest wrongly, and
        // each hands in early
        QuestionBean first = questions.get(0);
        int right = first.getRight_answer().charAt(0) - 'A';
        // Puts back the host's saved user and socket before the host answers, so its hand-in goes
        // out on the host's connection.
        phone(hostUser, hostSocket);
        BattleUserResultActivity hostResult = answerAndHandIn(hostQuiz, right);
        // the battle's clock stopped with the battle (one clock serves both phones in this JVM)
        Thread.sleep(1500);
        assertEquals(0, CountDownUtil.getInstance().getCountDown("BATTLE_TYPE"));
        RecyclerView hostRanking = (RecyclerView) hostResult.findViewById(R.id.recycler);
        // Two seconds of looper time let the hand-in reach the server and the ranking reply come
        // back.
        idleFor(2000);
        // Only the host has handed in, so one row is expected.
        waitFor(() -> hostRanking.getAdapter().getItemCount() == 1);

        phone(guest, guestSocket);
        // (right + 1) % 4 picks another of the four options, so the guest's answer is wrong; for
        // example, right 3 (D) gives 0 (A).
        BattleUserResultActivity guestResult = answerAndHandIn(guestQuiz, (right + 1) % 4);
        RecyclerView guestRanking = (RecyclerView) guestResult.findViewById(R.id.recycler);
        idleFor(2000);
        waitFor(() -> guestRanking.getAdapter().getItemCount() == 2);
        View winner = row(guestRanking, 0);
        assertEquals("139****0041", text(winner, R.id.tv_name));
        // One right answer scores 1 and none scores 0, so the host ranks first with the top prize
        // text.
        assertEquals("1", text(winner, R.id.tv_score));
        assertEquals("冠军", text(winner, R.id.tv_prize));
        View loser = row(guestRanking, 1);
        assertEquals("139****0042", text(loser, R.id.tv_name));
        assertEquals("0", text(loser, R.id.tv_score));
        // the host's screen hears the guest's result too
        waitFor(() -> hostRanking.getAdapter().getItemCount() == 2);
    }

    /** The hub's "create room": the intent of the host's room screen. */
    private static Intent createRoom() {
        // Starts from a fresh hub and returns the intent unstarted, so callers can launch it by
        // start() or through a controller.
        BattleMainActivity hub = start(BattleMainActivity.class);
        click(hub, R.id.btn_create);
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return nextIntent(hub, BattleUserRoomActivity.class);
    }

    /** The hub's "join room" with this number typed: the room screen it opens. */
    private static BattleUserRoomActivity join(String roomNo) {
        BattleMainActivity hub = start(BattleMainActivity.class);
        click(hub, R.id.btn_join);
        BattleUserRoomNoActivity screen = next(hub, BattleUserRoomNoActivity.class);
        // Typing the number is expected to open the room screen, which the next line takes from
        // the entry screen.
        type((EditText) screen.findViewById(R.id.et_none), roomNo);
        return next(screen, BattleUserRoomActivity.class);
    }

    /**
     * In the book picker that the host's room opened: ticks the first chapter's first unit and
     * submits; then waits until the room shows it under "PK范围" (opening the group, which each
     * room state closes).
     */
    private static void pickFirstUnit(BattleUserRoomActivity hostRoom) {
        // Robolectric records a start-for-result in both lists, so it is read from the result list
        // here.
        ShadowActivity.IntentForResult pick = shadowOf(hostRoom).getNextStartedActivityForResult();
        assertEquals(BattleUserBookActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The same intent is also taken from the plain list so later nextIntent calls don't find
        // it first.
        assertEquals(pick.intent, shadowOf(hostRoom).getNextStartedActivity());
        BattleUserBookActivity book = start(BattleUserBookActivity.class, pick.intent);
        RecyclerView chapters = (RecyclerView) book.findViewById(R.id.recycler);
        // the first book's first chapter opens with its units
        waitFor(() -> chapters.getAdapter().getItemCount() > 2);
        assertEquals("第一节 会计基本概念", text(row(chapters, 1), R.id.tv_title));
        clickItem(chapters, 1);
        shadowOf(book).clickMenuItem(R.id.action_submit);
        assertTrue(book.isFinishing());
        // Robolectric doesn't route results between screens, so RESULT_OK with no data is handed
        // to the room by hand.
        shadowOf(hostRoom).receiveResult(pick.intent, Activity.RESULT_OK, null);
        RecyclerView rows = (RecyclerView) hostRoom.findViewById(R.id.recycler);
        waitFor(() -> {
            // Each pass taps the group open if its edit link is hidden, until the group row, the
            // unit and one more row show.
            if (row(rows, 0).findViewById(R.id.tv_all).getVisibility() != View.VISIBLE) clickItem(rows, 0);
            return rows.getAdapter().getItemCount() == 3 && "第一节 会计基本概念".equals(text(row(rows, 1), R.id.tv_title));
        });
    }

    /** On this phone's question screen: taps option 'choice' (none if negative), then hands in. */
    private static BattleUserResultActivity answerAndHandIn(Intent quiz, int choice) {
        BattleUserQuestionActivity screen = start(BattleUserQuestionActivity.class, quiz);
        idle();
        // A negative choice skips the tap, so the screen hands in with no answer.
        if (choice >= 0) clickItem((RecyclerView) screen.findViewById(R.id.recycler), choice);
        click(screen, R.id.btn_submit);
        // Confirms the hand-in prompt; the screen then finishes and starts the result screen.
        clickDialog("确定");
        waitFor(screen::isFinishing);
        return next(screen, BattleUserResultActivity.class);
    }

    /** This JVM acts as the phone of 'user', whose app holds 'socket' (null: none opened yet). */
    private static WebSocketUtil phone(UserBean user, WebSocketUtil socket) throws Exception {
        // Saving makes this user the signed-in one for the screens started next.
        user.save();
        // Both phones share one JVM and so one static field; it is swapped by reflection so the
        // code under test sees this phone's socket, or none when null.
        java.lang.reflect.Field field = WebSocketUtil.class.getDeclaredField("webSocketUtil");
        field.setAccessible(true);
        field.set(null, socket);
        return socket;
    }

    /**
     * Checks that the room is dissolved when the host leaves before a battle, that its number is
     * then refused, and that a room with a running battle refuses a new user.
     */
    @Test
    public void roomEndsWhenHostLeavesAndRefusesLateJoiners() throws Exception {
        UserBean hostUser = signInWithSubject("13960000051");
        UserBean guest = signInWithSubject("13960000052");
        UserBean late = signInWithSubject("13960000053");
        phone(hostUser, null);
        Intent created = createRoom();
        // A controller is kept, not just the screen, so the host's lifecycle can be driven to
        // destroy below.
        ActivityController<BattleUserRoomActivity> host = Robolectric.buildActivity(BattleUserRoomActivity.class, created).setup();
        String roomNo = String.valueOf(created.getIntExtra("room", 0));
        phone(guest, null);
        BattleUserRoomActivity guestRoom = join(roomNo);
        // Waits until the guest's join has reached the host.
        waitFor(() -> "2".equals(text(host.get().getWindow().getDecorView(), R.id.tv_usernum)));
        // the host leaves before the battle: the room is dissolved and its number is gone
        host.pause().stop().destroy();
        waitFor(guestRoom::isFinishing);
        assertEquals("message--->房间解散", lastToast());
        phone(late, null);
        BattleUserRoomActivity gone = join(roomNo);
        waitFor(gone::isFinishing);
        assertEquals("message--->房间号不存在", lastToast());

        // a room whose battle runs takes no one new
        phone(hostUser, null);
        BattleUserRoomActivity hostRoom = start(BattleUserRoomActivity.class, createRoom());
        RecyclerView rows = (RecyclerView) hostRoom.findViewById(R.id.recycler);
        // Opens the range group so its edit link, which opens the picker pickFirstUnit handles,
        // shows.
        clickItem(rows, 0);
        View edit = row(rows, 0).findViewById(R.id.tv_all);
        assertEquals("编辑", ((TextView) edit).getText().toString());
        edit.performClick();
        pickFirstUnit(hostRoom);
        click(hostRoom, R.id.btn_start);
        // The start waits on the server, so the question screen's intent appears only later;
        // consuming it shows the battle has begun.
        waitFor(() -> shadowOf(hostRoom).peekNextStartedActivity() != null);
        nextIntent(hostRoom, BattleUserQuestionActivity.class);
        phone(late, null);
        // The number comes from the host's screen, so the late user aims at the running room.
        BattleUserRoomActivity tooLate = join(text(hostRoom.getWindow().getDecorView(), R.id.tv_roomnum));
        waitFor(tooLate::isFinishing);
        // The refusal toast names the running battle, and the assertion message shows the actual
        // toast.
        assertTrue(lastToast(), lastToast().contains("pk进行中"));
    }
}
