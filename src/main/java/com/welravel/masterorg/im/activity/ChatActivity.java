/*
 * Shows one chat conversation as plain text rows and sends text messages through the chat SDK. The
 * conversation is looked up by the userId extra. rows is rebuilt from all of its messages on each
 * resume and after each successful send, and the ArrayAdapter reads rows directly, so clearing and
 * refilling it and then notifying updates the list.
 */
package com.welravel.masterorg.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.welravel.masterorg.R;
import com.welravel.masterorg.im.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面：显示与userId的会话，发送输入的文字消息。
 */
public class ChatActivity extends Activity {

    private String toChatUsername;
    private String nick;// 对方昵称
    private EMConversation conversation;
    private EditText editText;
    private ArrayAdapter<String> adapter;
    private List<String> rows = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);

        // 对方的昵称和头像来自联系人（userifobyphone_url）
        nick = UserUtils.getUserInfo(toChatUsername).getNick();
        ((TextView) findViewById(R.id.tv_title)).setText(nick);
        UserUtils.setUserAvatar(this, toChatUsername, (ImageView) findViewById(R.id.iv_head));

        editText = (EditText) findViewById(R.id.et_sendmessage);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(editText.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 发送文字消息，空内容不发
     */
    private void sendText(String content) {
        // content comes from an EditText, so it is not null; whitespace-only input is dropped, but
        // non-blank text is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The callback may arrive off the main thread, so the list rebuild is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Cleared as soon as the message is handed to the SDK, without waiting for the send
        // result.
        editText.setText("");
    }

    /**
     * 按会话中的消息重建列表：自己发的显示"我"，收到的显示对方昵称
     */
    private void refresh() {
        rows.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            // Every message body is cast to a text body, so the conversation is expected to hold
            // only text messages.
            String text = ((TextMessageBody) message.getBody()).getMessage();
            // Direction picks the speaker: sent messages show 我, and received ones show the
            // contact's nick loaded in onCreate.
            String who = message.direct == EMMessage.Direct.SEND ? "我" : nick;
            rows.add(who + "：" + text);
        }
        // Must follow the refill, since the adapter reads the same rows list.
        adapter.notifyDataSetChanged();
    }
}
