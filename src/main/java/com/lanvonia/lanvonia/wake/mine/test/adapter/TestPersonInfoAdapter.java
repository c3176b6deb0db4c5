/*
 * Runs an expandable questionnaire list in which TestGroupItem rows are questions and
 * TestChildItem rows are their options. Tapping a question collapses every group and then expands
 * the tapped one. Tapping an option records the answer on the group, reports it through
 * PersonInfoListener, collapses that group and opens the next unanswered one. The item at data
 * position 3 is handled differently: its options are plain rows whose taps go to onSubItemClick.
 * expandedPosition is the state shared between the click handlers. setListener must be called
 * before option rows are bound or tapped, because listener is called directly.
 */
package com.lanvonia.lanvonia.wake.mine.test.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestChildItem;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestGroupItem;

import java.util.List;

public class TestPersonInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Data position of the group this adapter last expanded. It starts at 0 and is read when an
     * expanded group is tapped.
     */
    private int expandedPosition = 0;
    private PersonInfoListener listener;

    public TestPersonInfoAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GROUP, R.layout.item_test_personinfo_lv0);
        addItemType(TYPE_ITEM, R.layout.item_test_personinfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindView(helper, item);
    }

    public TestPersonInfoAdapter setListener(PersonInfoListener listener) {
        this.listener = listener;
        return this;
    }

    protected void bindView(BaseViewHolder help, MultiItemEntity item) {
        switch (help.getItemViewType()) {
            case TYPE_GROUP:
                // Only the row at adapter position 0 hides the top spacer.
                help.setGone(R.id.space_top, help.getAdapterPosition() == 0);
                TestGroupItem group = (TestGroupItem) item;
                // After an answer the subtitle becomes ":" plus the option title, so a title "Q"
                // with an answer "A" shows "Q:A".
                help.setText(R.id.person_info_question, group.getTitle() + group.getSubtitle());
                if (group.isAnswered()){
                    help.setImageResource(R.id.select_img,R.drawable.select_test_personinfo);
                }else {
                    help.setImageResource(R.id.select_img,R.drawable.unselect_test_personinfo);
                }
                help.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An expanded group collapses the position stored in expandedPosition, not
                        // the tapped row's own position.
                        if (group.isExpanded()) {
                            collapse(expandedPosition);
                        } else {
                            // Every group is collapsed before the position is read, because
                            // removing earlier groups' children shifts this group's adapter
                            // position.
                            int position = collapseAllAndGetPosition(help);
                            // After collapseAllAndGetPosition the group is collapsed, so this
                            // branch expands it again and expandedPosition already holds the right
                            // value.
                            if (expandedPosition == position) {
                                if (group.isExpanded()) {
                                    collapse(position);
                                } else {
                                    expand(position);
                                }
                            }else {
                                expand(position);
                                expandedPosition = position;
                            }
                        }
                        // A full refresh rebinds every row, so the answered icons and the top
                        // spacer stay in step with the new layout.
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_ITEM:
                TestChildItem childItem = (TestChildItem) item;
                // getParentPosition returns the data index of the option's group, and the item at
                // that index is cast to TestGroupItem.
                final int parentPosition = getParentPosition(item);
                final TestGroupItem group1 = (TestGroupItem) mData.get(parentPosition);
                help.setText(R.id.personinfo, childItem.getTitle());
                // subPosition is this option's index among its group's sub items.
                final int subPosition = group1.getSubItemPosition(childItem);
                if (parentPosition == 3) {
                    help.setGone(R.id.bottom_line,true);
                    help.setTextColor(R.id.personinfo, mContext.getResources().getColor(R.color.app_text_313538));
                    help.setBackgroundColor(R.id.person_info_layout, mContext.getResources().getColor(R.color.white));
                    // onSelect is called during binding here, so it fires again on every rebind,
                    // such as after each notifyDataSetChanged, while the option stays checked and
                    // expanded.
                    if (childItem.isChecked() && childItem.isExpanded()){
                        listener.onSelect(parentPosition,subPosition);
                    }
                    help.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onSubItemClick(parentPosition,subPosition);
                        }
                    });
                } else {
                    help.setGone(R.id.bottom_line,false);
                    // setSelectedSubItem gives the chosen option its own position as index and
                    // every other option -1, so only the chosen one matches and is drawn white on
                    // green.
                    if (subPosition == childItem.getIndex()) {
                        help.setTextColor(R.id.personinfo, mContext.getResources().getColor(R.color.white));
                        help.setBackgroundColor(R.id.person_info_layout, mContext.getResources().getColor(R.color.appgreen));
                    } else {
                        help.setTextColor(R.id.personinfo, mContext.getResources().getColor(R.color.app_text_313538));
                        help.setBackgroundColor(R.id.person_info_layout, mContext.getResources().getColor(R.color.white));
                    }
                    help.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The answer is recorded before the group collapses, and the group
                            // collapses before expandNextGroup runs, so parentPosition + 1 then
                            // points at the next group rather than at one of this group's options.
                            group1.setAnswered(true);
                            group1.setSubtitle(":" + childItem.getTitle());
                            setSelectedSubItem(group1, group1.getSubItemPosition(childItem));
                            listener.onSelect(parentPosition, subPosition);
                            collapse(parentPosition);
                            expandNextGroup(parentPosition);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;

        }
    }

    /**
     * The loop bound is read again on each pass, because collapse removes children from mData and
     * shrinks it.
     */
    private int collapseAllAndGetPosition(BaseViewHolder help) {
        for (int i = 0; i < mData.size(); i++) {
            collapse(i);
        }
        return help.getAdapterPosition();
    }


    /**
     * With three options and position 1, the indexes become -1, 1, -1.
     */
    private void setSelectedSubItem(TestGroupItem group1, int position) {
        for (int i = 0; i < group1.getSubItems().size(); i++) {
            if (i == position) {
                TestChildItem childItem1 = group1.getSubItems().get(i);
                childItem1.setIndex(position);
            } else {
                TestChildItem childItem1 = group1.getSubItems().get(i);
                childItem1.setIndex(-1);
            }

        }
    }


    private void expandNextGroup(int parentPosition) {
        // Groups at data position 3 or beyond never open a following group.
        if (parentPosition >= 3) {
            return;
        }
        TestGroupItem group2 = (TestGroupItem) mData.get(parentPosition + 1);
        // An already answered next group stays collapsed and expandedPosition is left unchanged.
        if (parentPosition < 4 && !group2.isAnswered()) {
            expand(parentPosition + 1);
            expandedPosition = parentPosition + 1;
        }
    }

    /**
     * Both callbacks receive the group's data position and the option's index within that group.
     */
    public interface PersonInfoListener {
        void onSelect(int parentPosition, int subPosition);
        void onSubItemClick(int parentPosition, int subPosition);
    }

}
