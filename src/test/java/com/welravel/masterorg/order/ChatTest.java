/*
 * Checks the chat screens and the chat service against the stub server. The first test sends a
 * message to student 301. It then expects the contact's nick, read straight from the server's
 * user-info endpoint, to title the reopened chat, and the sent message to be listed. The second
 * gives the student an empty avatar URL and expects the chat to open titled with the nick. The
 * third checks that EMChatDomService is started at launch and started again when the alarm it
 * schedules fires. Conversations live in EMChatManager's singleton, so the @Before step empties
 * them for every test.
 */
package com.welravel.masterorg.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.im.EMChatDomService;
import com.welravel.masterorg.im.activity.ChatActivity;
import com.welravel.masterorg.im.domain.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Chat: a message sent and kept, the contact's name from the server; the chat service kept alive. */
public class ChatTest extends OrderScreens {

    @Before
    public void noConversations() {
        EMChatManager.getInstance().getAllConversations().clear();
    }

    @Test
    public void aMessageSentToAStudentIsKeptAndShownUnderTheStudentsName() throws Exception {
        login();
        // chatType 1 and userId 301 are the extras the chat screen reads. The same Intent is
        // reused later to reopen this conversation.
        Intent start = new Intent(MasterOrgApplication.newInstance(), ChatActivity.class)
                .putExtra("chatType", 1).putExtra("userId", "301");
        ChatActivity first = open(ChatActivity.class, start);
        type(first, R.id.et_sendmessage, "周六的课改到下午两点。");
        click(first.findViewById(R.id.btn_send));
        // An emptied input box shows the send went through. The conversation for 301 must then
        // hold exactly that one message.
        assertEquals("", text(first, R.id.et_sendmessage));
        assertEquals(1, EMChatManager.getInstance().getConversation("301").getAllMessages().size());

        // once logged in, MainActivity fetches the name and avatar of every conversation's contact
        open(MainActivity.class);
        waitFor("the contact", () -> MasterOrgApplication.newInstance().getContactList().containsKey("301"));
        String nick;
        // The expected nick is taken from the stub server's own answer for 301, not written here,
        // so the test follows whatever the server data holds.
        try (InputStream in = new URL(server.base() + "/userifobyphone_url?mobile=301").openStream()) {
            nick = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("nickname");
        }
        User contact = MasterOrgApplication.newInstance().getContactList().get("301");
        assertEquals(nick, contact.getNick());
        assertNotNull(contact.getAvatar());

        // Reopened after the contact list is filled, the chat takes its title from the fetched
        // nick. Its single item is the earlier message under the 我： prefix.
        ChatActivity chat = open(ChatActivity.class, start);
        assertEquals(nick, text(chat, R.id.tv_title));
        ListView messages = chat.findViewById(R.id.list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("我：周六的课改到下午两点。", messages.getAdapter().getItem(0));
    }

    @Test
    public void aChatOpensWithAStudentWhoHasNoAvatar() {
        login();
        // The avatar is blanked in the server data before MainActivity looks up contacts. Asking
        // for conversation 301 gives MainActivity a conversation whose contact it fetches.
        find("students", "student_id", "301").put("student_avatar_url", "");
        EMChatManager.getInstance().getConversation("301");
        open(MainActivity.class);
        waitFor("the contact", () -> MasterOrgApplication.newInstance().getContactList().containsKey("301"));
        User contact = MasterOrgApplication.newInstance().getContactList().get("301");
        // The blank URL comes back as an empty string rather than null, and the chat title is
        // still the nick.
        assertEquals("", contact.getAvatar());

        ChatActivity chat = open(ChatActivity.class, new Intent(MasterOrgApplication.newInstance(), ChatActivity.class)
                .putExtra("chatType", 1).putExtra("userId", "301"));
        assertEquals(contact.getNick(), text(chat, R.id.tv_title));
    }

    @Test
    public void theReceiverStartsTheChatServiceAndItsAlarmBringsItBack() {
        MasterOrgApplication app = MasterOrgApplication.newInstance();
        ShadowApplication shadowApp = shadowOf(app);
        // the app's start already went through the receiver
        later();
        // The first recorded start must be EMChatDomService. Clearing the record makes the final
        // check see only the start that follows the alarm.
        assertEquals(EMChatDomService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        shadowApp.clearStartedServices();

        // Creating the service leaves an alarm in the AlarmManager. The test fires it by hand, and
        // the service must be started once more.
        Robolectric.buildService(EMChatDomService.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        alarms.fireAlarm(alarm);
        later();
        assertEquals(EMChatDomService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }
}
