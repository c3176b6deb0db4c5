/*
 * Lists withdrawal records through the list base class. loadData sets the title and calls
 * onRefresh, which fills the shared list with 20 default-constructed WithdrawRecord objects and
 * passes it to the adapter.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListActivity;
import com.lanvonia.lanvonia.wake.mine.earnings.adapter.WithdrawRecordAdapter;
import com.lanvonia.lanvonia.wake.mine.earnings.entity.WithdrawRecord;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseListActivity {

  private WithdrawRecordAdapter adapter;
  private List<WithdrawRecord> records = new ArrayList<>();

  public static void launch(Context context) {
    Intent intent = new Intent(context, WithdrawRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void loadData() {
    setTitleText("提现记录");
    onRefresh();
  }

  @Override
  protected ListAdapter createAdapter() {
    // Creates the adapter once and returns the same instance afterwards; onRefresh uses adapter
    // with no null check, so this must have run first.
    if (adapter == null) {
      adapter = new WithdrawRecordAdapter(this, R.layout.item_withdraw_record);
    }
    return adapter;
  }

  @Override
  public void onRefresh() {
    for (int i = 0; i < 20; i++) {
      records.add(new WithdrawRecord());
    }
    adapter.setItems(records);
  }

  @Override
  protected void loadMore() {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  }
}
