/*
 * Connects each @BindView field of UserInfoSettingActivity to its view by id when constructed, and
 * clears those fields again in unbind. Utils.findRequiredViewAsType fails with a message naming
 * the field if a view is missing or has another type, so the layout must hold every id listed. The
 * activity's fields are package-private, which lets this class in the same package assign them.
 * unbind may run once; after that the target is null and a second call throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

/**
 * The type parameter lets a subclass of the activity be bound with the same field assignments.
 */
public class UserInfoSettingActivity_ViewBinding<T extends UserInfoSettingActivity> implements Unbinder {
    protected T target;

    /**
     * view is the root searched for each id, and each lookup casts to the field's declared type;
     * for example, R.id.cuser_head must be a CircleImageView.
     */
    public UserInfoSettingActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.sexMan = Utils.findRequiredViewAsType(view, R.id.sex_man, "field 'sexMan'", RadioButton.class);
        target.sexWoman = Utils.findRequiredViewAsType(view, R.id.sex_woman, "field 'sexWoman'", RadioButton.class);
        target.userSingleLayout = Utils.findRequiredViewAsType(view, R.id.user_single_layout, "field 'userSingleLayout'", RelativeLayout.class);
        target.userAreaLayout = Utils.findRequiredViewAsType(view, R.id.user_area_layout, "field 'userAreaLayout'", RelativeLayout.class);
        target.userBirLayout = Utils.findRequiredViewAsType(view, R.id.user_bir_layout, "field 'userBirLayout'", RelativeLayout.class);
        target.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.rightButton = Utils.findRequiredViewAsType(view, R.id.right_button, "field 'rightButton'", TextView.class);
        target.cuserHead = Utils.findRequiredViewAsType(view, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.userSingle = Utils.findRequiredViewAsType(view, R.id.user_single, "field 'userSingle'", EditText.class);
        target.userNikename = Utils.findRequiredViewAsType(view, R.id.user_nikename, "field 'userNikename'", EditText.class);
        target.userArea = Utils.findRequiredViewAsType(view, R.id.user_area, "field 'userArea'", TextView.class);
        target.userBir = Utils.findRequiredViewAsType(view, R.id.user_bir, "field 'userBir'", TextView.class);
        target.userHeadLayout = Utils.findRequiredViewAsType(view, R.id.user_head_layout, "field 'userHeadLayout'", RelativeLayout.class);
        target.textWid = Utils.findRequiredViewAsType(view, R.id.user_wid, "field 'textWid'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of silent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sexMan = null;
        target.sexWoman = null;
        target.userSingleLayout = null;
        target.userAreaLayout = null;
        target.userBirLayout = null;
        target.leftButton = null;
        target.rightButton = null;
        target.cuserHead = null;
        target.userSingle = null;
        target.userNikename = null;
        target.userArea = null;
        target.userBir = null;
        target.userHeadLayout = null;
        target.textWid = null;

        // Dropping the target releases the activity and marks the binding as cleared.
        this.target = null;
    }
}
