/*
 * Drives the customer-service chat screens under Robolectric against the server fixture, with
 * every test starting as one store account that is also signed in to the EMClient chat under that
 * account's id. The online tab of CustomerActivity is checked for its agent rows and for the
 * intent its first row starts. A text sent from CurstomerChatActivity must appear as the chat's
 * last item and as one history row without a badge. A received message must show the badges in
 * MainActivity and in the history tab. The helpers find a tab's list through its fragment tag,
 * read row text by building rows from the adapter, and search a view tree by class.
 */
package com.norlerix.smurfsclient;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.home.CurstomerChatActivity;
import com.norlerix.smurfsclient.activity.home.CustomerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat: online agents, the chat screen, history and the unread badge. */
public class ChatTest extends AppTest {
    /**
     * Used both to log in and as the key for server.account, so the chat login below gets the same
     * account's id.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void loggedIn() {
        loginAs(PHONE);
        // The login screen also logs in to the chat with the account id.
        EMClient.getInstance().login(server.account(PHONE).id, "123456", null);
        // The chat login gets no callback, so this wait on isLoggedInBefore is what makes the
        // tests start only once the chat client reports a login.
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void theOnlineAgentsAreTheServersAndOpenTheChat() {
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        customer.findViewById(R.id.customer_right_button).performClick();
        final ListView list = listOf(customer, "online");
        // The adapter is null-checked first because the condition can be evaluated before the list
        // has one; exactly two agents are expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        assertEquals("小蓝客服在线", rowText(list, 0, R.id.customer_name));
        assertEquals("小精客服在线", rowText(list, 1, R.id.customer_name));
        // The row passed in is built from the adapter at position 0, with position and id 0, so
        // the first agent's click handler runs without the list being laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = shadowOf(customer).getNextStartedActivity();
        assertEquals(CurstomerChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu01", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals("小蓝", chat.getStringExtra("username"));
    }

    @Test
    public void aSentTextShowsInTheChatAndItsConversationInHistory() {
        // Carries the same three extras the online-tab click produces, so the chat screen opens
        // directly without going through the agent list.
        Intent intent = new Intent().putExtra("userId", "kefu01").putExtra("chatType", 1).putExtra("username", "小蓝");
        CurstomerChatActivity chat = Robolectric.buildActivity(CurstomerChatActivity.class, intent).setup().get();
        assertEquals("小蓝", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
        ViewGroup chatLayout = (ViewGroup) chat.findViewById(R.id.chat_layout);
        // find returns the first EditText and the first Button in depth-first order, so this
        // relies on the input and send button being the first of their kinds inside chat_layout.
        find(chatLayout, EditText.class).setText("冷柜不制冷了");
        find(chatLayout, Button.class).performClick();
        ListAdapter messages = find(chatLayout, ListView.class).getAdapter();
        // Only the last item is checked, so earlier messages in the conversation do not matter;
        // with an empty list getCount() - 1 would be -1 and getItem would fail.
        assertEquals("我: 冷柜不制冷了", messages.getItem(messages.getCount() - 1));

        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        final ListView history = listOf(customer, "history");
        waitFor(() -> history.getAdapter().getCount() == 1);
        assertEquals("小蓝", rowText(history, 0, R.id.customer_name));
        // The conversation started by the user's own message is expected to carry no unread count,
        // so its badge stays INVISIBLE.
        assertEquals(View.INVISIBLE, history.getAdapter().getView(0, null, history).findViewById(R.id.history_unread_num).getVisibility());
    }

    @Test
    public void anUnreadMessageShowsTheBadges() {
        // The message arrives before MainActivity is built, so the badge must already be visible
        // right after setup.
        EMClient.getInstance().chatManager().receiveTextMessage("kefu02", "您好，请问有什么可以帮您？");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_num).getVisibility());
        main.findViewById(R.id.button_mine).performClick();
        // Idling runs the work posted by the tab click before mine_unread_num is read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_unread_num).getVisibility());

        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        final ListView history = listOf(customer, "history");
        waitFor(() -> history.getAdapter().getCount() == 1);
        assertEquals("小精", rowText(history, 0, R.id.customer_name));
        assertEquals(View.VISIBLE, history.getAdapter().getView(0, null, history).findViewById(R.id.history_unread_num).getVisibility());
    }

    /** The list of one tab: both tabs use the same layout, so it is looked up in the tab's fragment. */
    private static ListView listOf(CustomerActivity customer, String tag) {
        // Idling lets pending fragment transactions run; without it findFragmentByTag can return
        // null because commits are applied later on the main looper.
        shadowOf(customer.getMainLooper()).idle();
        Fragment tab = customer.getSupportFragmentManager().findFragmentByTag(tag);
        return (ListView) tab.getView().findViewById(R.id.customer_listview);
    }

    private static String rowText(ListView list, int position, int id) {
        // Passing a null convertView makes the adapter build a fresh row, so any position can be
        // read even if the list was never laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first pre-order search that returns the root itself when it matches and null when no
     * view of the type exists anywhere below it.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
