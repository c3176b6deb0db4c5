/*
 * Shows chat messages in a ListView whose ArrayAdapter wraps the messages list. newInstance stores
 * the type and question flag as arguments, and onActivityCreated reads them back and builds the
 * list. Tapping the input entry asks the hosting watch activity to open its input bar. The
 * activity then passes the typed text to performSend, which forwards it to the presenter set
 * through setPresenter.
 */
package com.pelvador.uilibs.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvonia.lanvonia.R;
import com.pelvador.business.MessageServer;
import com.pelvador.uilibs.watch.WatchContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch room's chat (type 1, live) or comments (type 2, playback): the messages, and an entry
 * that opens the activity's input bar.
 */
public class ChatFragment extends Fragment implements ChatContract.ChatView {
    private static final String ARG_TYPE = "type";
    private static final String ARG_QUESTION = "isQuestion";

    private ChatContract.ChatPresenter presenter;
    /**
     * This is the adapter's own backing list. Messages added before the adapter exists are kept
     * here and appear once the adapter is built over the same list.
     */
    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private int type;
    private boolean isQuestion;

    public static ChatFragment newInstance(int type, boolean isQuestion) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_QUESTION, isQuestion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pelvador_chat_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the fragment was made without arguments, type stays 0 and isQuestion stays false.
            // Only type 2 changes anything here: it picks the comment hint instead of the input
            // hint.
            type = args.getInt(ARG_TYPE, 1);
            isQuestion = args.getBoolean(ARG_QUESTION, false);
        }
        // getView is not null here because onCreateView has already returned the inflated layout.
        listView = (ListView) getView().findViewById(R.id.pelvador_chat_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
        TextView inputEntry = (TextView) getView().findViewById(R.id.pelvador_chat_input);
        inputEntry.setText(type == 2 ? R.string.pelvador_chat_comment_hint : R.string.pelvador_chat_input_hint);
        inputEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an activity that implements WatchView can open the input bar; in any other
                // activity the tap does nothing.
                if (getActivity() instanceof WatchContract.WatchView) {
                    ((WatchContract.WatchView) getActivity()).showChatView(false, null, 0);
                }
            }
        });
    }

    /**
     * Sends a message typed in the activity's input bar; chatEvent 1 is chat.
     */
    public void performSend(String msg, int chatEvent) {
        // Any event other than 1 is dropped without a message, for example 2. All sends are also
        // dropped while the fragment is in question mode.
        if (chatEvent != 1 || isQuestion) {
            return;
        }
        // Until setPresenter is called, a send only shows the unavailable toast.
        if (presenter == null) {
            showToast(getString(R.string.pelvador_chat_unavailable));
            return;
        }
        presenter.sendChat(msg);
    }

    @Override
    public void setPresenter(ChatContract.ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notifyDataChanged(MessageServer.MsgInfo msg) {
        messages.add(msg.user_name + ": " + msg.content);
        // Before onActivityCreated the adapter is null, so the message is only stored and is shown
        // later.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Scrolls to the newest message. The index is at least 0 because a message was just
            // added.
            listView.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void clearChatData() {
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String text) {
        // getActivity is null once the fragment is detached, and the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
