/*
 * Writes instant-message data and publish-queue rows into the store opened for a logged-in wid,
 * closes every store, then reads them back through ObjectBox's list queries to prove they survive
 * a reopen. The valid-session and valid-notice queries are checked for the rows they leave out.
 * Two smaller tests check that user rows are keyed by wid and how the session list is ordered.
 * Each test starts through ObjectBoxTestSupport.start and logIn, and tearDown closes all stores
 * afterwards.
 */
package com.talvetra.wowos.base.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBeanKt;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean_;
import com.talvetra.wowos.base.objectbox.im.WMessage;
import com.talvetra.wowos.base.objectbox.im.WNotify;
import com.talvetra.wowos.base.objectbox.im.WNotifyType;
import com.talvetra.wowos.base.objectbox.im.WSession;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Job: the logged-in user's own store holds sessions, messages, notices and the publish queue. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {
    @After
    public void tearDown() {
        // Runs after every test, failed ones too, so the next test's start and logIn begin with no
        // store left open from the test before.
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void userStoreKeepsImDataAndPublishQueueAcrossReopen() throws Exception {
        Application app = ObjectBoxTestSupport.start();
        ObjectBoxTestSupport.logIn("20002");
        // The database is opened under the logged-in wid as its name, so logIn("20002") must have
        // opened one called "20002".
        assertTrue(BoxStore.isDatabaseOpen(app, "20002"));

        WowoUserBean friend = new WowoUserBean();
        friend.setWid("30003");
        friend.setNickName("friend");
        ObjectBox.INSTANCE.updateUserToDB(friend);
        // The relations below target the row as read back by wid, and that same user's nickname is
        // checked on the session's owner after the reopen.
        WowoUserBean friendRow = ObjectBox.INSTANCE.getUserInfo("30003");

        WSession session = new WSession();
        setField(session, "chatWith", "30003");
        session.setUnreadCount(2);
        session.owner.setTarget(friendRow);
        WSession own = new WSession();
        // This session chats with the logged-in wid itself; getValidSessionList is expected to
        // drop it, so only one of the two comes back at the first assertion after reopen.
        setField(own, "chatWith", "20002");
        BoxStore store = ObjectBox.INSTANCE.getUserBoxStore();
        store.boxFor(WSession.class).put(session, own);

        FeedBean feed = new FeedBean();
        feed.setFid("f-1");
        WMessage message = new WMessage();
        setField(message, "chatWith", "30003");
        message.setContent("hello");
        // The feed is never put on its own; the message's feedItem still resolves to fid "f-1"
        // after reopen, so putting the message stores its target too.
        message.feedItem.setTarget(feed);
        // The id is kept so the same row can be fetched by key after the stores are closed.
        long messageId = store.boxFor(WMessage.class).put(message);

        WNotify notify = new WNotify();
        notify.setType(WNotifyType.TYPE_LIKE.getType());
        notify.user.setTarget(friendRow);
        WNotify hidden = new WNotify();
        // A feed-notice type; getValidNotify is expected to leave it out, so one of the two
        // notices remains.
        hidden.setType(WNotifyType.TYPE_FEED_NOTICE.getType());
        store.boxFor(WNotify.class).put(notify, hidden);

        // One row that failed and one that was sent; each local path embeds its state value, so
        // the path checked at the end shows which row survived.
        for (int state : new int[] {DBPublishBeanKt.PUBLISH_STATE_ERROR, DBPublishBeanKt.PUBLISH_STATE_SUC}) {
            DBPublishBean bean = new DBPublishBean();
            bean.setState(state);
            bean.setLocalPath("/sdcard/v" + state + ".mp4");
            store.boxFor(DBPublishBean.class).put(bean);
        }

        // Closing everything here means the getUserBoxStore call below must open the store again
        // from disk, which the isDatabaseOpen check after the loop confirms.
        ObjectBoxTestSupport.closeAll();
        // As MainActivity.init does on start: drop the sent posts, put the rest back as not sending.
        Box<DBPublishBean> publishBox = ObjectBox.INSTANCE.getUserBoxStore().boxFor(DBPublishBean.class);
        // getAll gives a list to loop over, so removing rows from the box inside the loop doesn't
        // disturb the iteration.
        List<DBPublishBean> all = publishBox.getAll();
        for (DBPublishBean bean : all) {
            if (bean.getState() == DBPublishBeanKt.PUBLISH_STATE_SUC) {
                publishBox.remove(bean);
            } else {
                // Failed rows are put back as normal; the query at the end selects on that state.
                bean.setState(DBPublishBeanKt.PUBLISH_STATE_NORMAL);
                publishBox.put(bean);
            }
        }
        assertTrue(BoxStore.isDatabaseOpen(app, "20002"));

        List<WSession> sessions = ObjectBox.INSTANCE.getValidSessionList();
        assertEquals(1, sessions.size());
        assertEquals("30003", sessions.get(0).getChatWith());
        assertEquals(2, sessions.get(0).getUnreadCount());
        assertEquals("friend", sessions.get(0).owner.getTarget().getNickName());

        WMessage messageBack = ObjectBox.INSTANCE.getUserBoxStore().boxFor(WMessage.class).get(messageId);
        assertEquals("hello", messageBack.getContent());
        assertEquals("f-1", messageBack.feedItem.getTarget().getFid());

        List<WNotify> notices = ObjectBox.INSTANCE.getValidNotify().find();
        assertEquals(1, notices.size());
        assertEquals("30003", notices.get(0).user.getTarget().getWid());

        // Only the reset error row matches, and count() of 1 shows the sent row was removed rather
        // than kept under another state.
        List<DBPublishBean> queue = publishBox.query()
                .equal(DBPublishBean_.state, DBPublishBeanKt.PUBLISH_STATE_NORMAL).build().find();
        assertEquals(1, queue.size());
        assertEquals("/sdcard/v2.mp4", queue.get(0).getLocalPath());
        assertEquals(1, publishBox.count());
    }

    @Test
    public void userRowsAreKeptOnePerWid() {
        ObjectBoxTestSupport.start();
        ObjectBoxTestSupport.logIn("50005");
        WowoUserBean first = new WowoUserBean();
        first.setWid("60006");
        first.setNickName("old");
        ObjectBox.INSTANCE.updateUserToDB(first);
        WowoUserBean again = new WowoUserBean();
        again.setWid("60006");
        again.setNickName("new");
        ObjectBox.INSTANCE.updateUserToDB(again);
        WowoUserBean noWid = new WowoUserBean();
        // A bean with no wid is not stored, and the second bean with wid "60006" replaces the
        // first, so the box holds one row with nickname "new".
        ObjectBox.INSTANCE.updateUserToDB(noWid);

        assertEquals(1, ObjectBox.INSTANCE.getUserBoxStore().boxFor(WowoUserBean.class).count());
        assertEquals("new", ObjectBox.INSTANCE.getUserInfo("60006").getNickName());
    }

    @Test
    public void sessionListPutsItemTypeFirstThenNewestMessage() throws Exception {
        ObjectBoxTestSupport.start();
        ObjectBoxTestSupport.logIn("70007");
        Box<WSession> box = ObjectBox.INSTANCE.getUserBoxStore().boxFor(WSession.class);
        // Columns are chatWith, itemType and lastMsgTime. Expected order is b (0, 300), a (0,
        // 100), c (1, 900): lower itemType first, then newest time. c has the newest time yet
        // comes last, and "notify" with itemType -1 is left out, giving three sessions.
        String[][] rows = {{"a", "0", "100"}, {"b", "0", "300"}, {"c", "1", "900"}, {"notify", "-1", "999"}};
        for (String[] row : rows) {
            WSession session = new WSession();
            setField(session, "chatWith", row[0]);
            setField(session, "itemType", Integer.parseInt(row[1]));
            setField(session, "lastMsgTime", Long.parseLong(row[2]));
            box.put(session);
        }

        List<WSession> sessions = ObjectBox.INSTANCE.getValidSessionList();
        assertEquals(3, sessions.size());
        assertEquals("b", sessions.get(0).getChatWith());
        assertEquals("a", sessions.get(1).getChatWith());
        assertEquals("c", sessions.get(2).getChatWith());
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException; setAccessible lets private fields be written.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
