/*
 * Dialog with a title and a winners text. setMessageInfo fills them from a lottery message, and
 * the close button dismisses the dialog.
 */
package com.pelvador.uilibs.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.pelvador.business.MessageServer;

/**
 * Shows a lottery of the live: that it started, or its winners.
 */
public class ShowLotteryDialog extends Dialog {
    private final TextView titleView;
    private final TextView winnersView;

    public ShowLotteryDialog(Context context) {
        super(context);
        // The layout is inflated without a parent and then set as the whole content. Its views are
        // found once and kept in the final fields.
        View view = LayoutInflater.from(context).inflate(R.layout.pelvador_lottery_dialog, null);
        setContentView(view);
        titleView = (TextView) view.findViewById(R.id.pelvador_lottery_title);
        winnersView = (TextView) view.findViewById(R.id.pelvador_lottery_winners);
        view.findViewById(R.id.pelvador_lottery_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessageInfo(MessageServer.MsgInfo msg) {
        // Only EVENT_START_LOTTERY shows the started title. Any other event is shown as a result,
        // and the winners text from an earlier message is cleared here.
        if (msg.event == MessageServer.EVENT_START_LOTTERY) {
            titleView.setText(R.string.pelvador_lottery_started);
            winnersView.setText("");
            return;
        }
        titleView.setText(R.string.pelvador_lottery_result);
        StringBuilder winners = new StringBuilder();
        if (msg.lists != null) {
            for (MessageServer.Lottery lottery : msg.lists) {
                // One nickname per line. trim removes the last newline, so two winners A and B
                // show as "A\nB". A null or empty list leaves the winners text empty.
                winners.append(lottery.lottery_user_nickname).append('\n');
            }
        }
        winnersView.setText(winners.toString().trim());
    }
}
