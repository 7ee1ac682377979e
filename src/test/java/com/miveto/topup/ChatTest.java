/*
 * Covers the chat, group chat, history, contact and video screens. Each test signs in, opens a
 * screen with open(), waits for its data, clicks views and reads the next started intent through
 * next(). Sent messages are checked again from a newly opened screen, so the test checks what the
 * backend stored rather than the sending screen's own list.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.auth.PInActivity;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.screens.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * An intent with a component names an activity, and one without it is a link reported by its
     * data string. This lets one helper check both kinds.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void chatsOpenSupportAndGroup() {
        signIn("01700000000");
        ChatActivity chats = open(ChatActivity.class, null);
        // The chat list has two children: index 0 opens the support chat, and index 1 is a button
        // for group 1.
        waitFor(() -> chats.chatListView.getChildCount() == 2);
        assertFalse(chats.progressDialog.isShowing());
        chats.chatListView.getChildAt(0).performClick();
        assertEquals(MessageActivity.class.getName(), next(chats));
        Button group = (Button) chats.chatListView.getChildAt(1);
        assertEquals("Miveto Community", group.getText().toString());
        group.performClick();
        Intent intent = shadowOf(chats).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("group_id", 0));
    }

    @Test
    public void supportMessageShowsAfterReopening() {
        signIn("01700000000");
        MessageActivity chat = open(MessageActivity.class, null);
        waitFor(() -> !chat.progressDialog.isShowing());
        // An empty message is refused on the field before any request is made.
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("Message is required...", chat.messageInput.getError().toString());
        chat.messageInput.setText("Hello support");
        chat.findViewById(R.id.chat_send).performClick();
        // The sent message enters the list and the input is cleared.
        waitFor(() -> chat.chatList.size() == 1);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals("", chat.messageInput.getText().toString());

        // A second screen loads the message from the backend, tagged with user id 1, the signed-in
        // user.
        MessageActivity again = open(MessageActivity.class, null);
        waitFor(() -> again.chatList.size() == 1);
        assertEquals("Hello support", again.chatList.get(0).message);
        assertEquals(1, again.chatList.get(0).userId);
    }

    @Test
    public void groupMessageShowsAfterReopeningAndErrors() {
        signIn("01700000000");
        // The group message takes its sender name from the static PInActivity.userName, so the
        // test sets it the way login does.
        PInActivity.userName = "Demo User";
        Intent intent = new Intent().putExtra("group_id", 1);
        GroupActivity group = open(GroupActivity.class, intent);
        waitFor(() -> group.groupNameView.getText().length() > 0);
        group.findViewById(R.id.chat_send).performClick();
        assertEquals("Message is required...", group.messageInput.getError().toString());
        group.messageInput.setText("Hi all");
        group.findViewById(R.id.chat_send).performClick();
        waitFor(() -> group.chatList.size() == 1);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals("Demo User", group.chatList.get(0).name);

        // Signing in as a second user shows that the group's messages are shared: the first user's
        // message is listed.
        signIn("01800000000");
        GroupActivity again = open(GroupActivity.class, intent);
        waitFor(() -> again.chatList.size() == 1);
        assertEquals("Miveto Community", again.groupNameView.getText().toString());
        assertEquals("Hi all", again.chatList.get(0).message);
        again.findViewById(R.id.chat_close).performClick();
        assertTrue(again.isFinishing());

        // Group 9 has no messages. Loading it toasts "No messages found.", and sending to it
        // toasts a network error.
        GroupActivity unknown = open(GroupActivity.class, new Intent().putExtra("group_id", 9));
        waitFor(() -> "No messages found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, unknown.groupId);
        unknown.messageInput.setText("Hello?");
        unknown.findViewById(R.id.chat_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Network error: "));
        // Clearing the second user's backend token makes the next fetch toast "Error fetching
        // messages".
        backend.userByPhone("01800000000").token = null;
        open(GroupActivity.class, intent);
        waitFor(() -> "Error fetching messages".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyShowsPaymentRequestsAndSessionExpiry() throws Exception {
        // Two histories are added, but only the "Add Money" row is expected in the list, with its
        // details map kept.
        backend.addHistory(signIn("01700000000"), "Add Money", 500, "pending", new JSONObject().put("Method", "bKash"));
        backend.addHistory(backend.userByPhone("01700000000"), "Recharge", 50, "success", new JSONObject());
        History history = open(History.class, null);
        waitFor(() -> history.historyItems.size() == 1);
        assertFalse(history.progressDialog.isShowing());
        assertEquals("Add Money", history.historyItems.get(0).title);
        assertEquals("bKash", history.historyItems.get(0).details.get("Method"));

        // With the token cleared, the load ends in a ResponseMsg dialog and the progress dialog is
        // closed.
        backend.userByPhone("01700000000").token = null;
        History expired = open(History.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResponseMsg);
        assertFalse(expired.progressDialog.isShowing());
    }

    @Test
    public void contactLinksOpenTheirIntents() {
        signIn("01700000000");
        Complain complain = open(Complain.class, null);
        waitFor(() -> !complain.progressDialog.isShowing());
        // Both screens use the same four button ids. Index i in each array is the expected target
        // of button i on that screen.
        String[] links = {"fb-messenger://user/miveto.support", "https://t.me/miveto_support",
                "https://api.whatsapp.com/send?phone=+8801700000099", "https://www.youtube.com/@miveto"};
        String[] devLinks = {"fb-messenger://user/", "https://t.me/", "https://api.whatsapp.com/send?phone=+88",
                "https://www.youtube.com/@demo-channel"};
        DevActivity dev = open(DevActivity.class, null);
        for (int i = 0; i < 4; i++) {
            complain.findViewById(DevActivity.linkButtonIds[i]).performClick();
            assertEquals(links[i], next(complain));
            dev.findViewById(DevActivity.linkButtonIds[i]).performClick();
            assertEquals(devLinks[i], next(dev));
        }
    }

    @Test
    public void videoListOpensTappedLink() {
        signIn("01700000000");
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.balance)).getText().length() > 0);
        main.findViewById(R.id.watch_ads).performClick();
        // The watch-ads button shows a dialog. The loop keeps the last shown dialog whose content
        // root is a RecyclerView.
        RecyclerView list = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            list = view instanceof RecyclerView ? (RecyclerView) view : list;
        }
        RecyclerView videos = list;
        waitFor(() -> videos.getChildCount() == 2);
        // Tapping the second video starts a view intent carrying that video's link.
        videos.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://youtu.be/9bZkp7q19f0", intent.getDataString());
    }
}
