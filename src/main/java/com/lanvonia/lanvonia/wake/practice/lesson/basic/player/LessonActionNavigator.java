/*
 * Tracks which action of a lesson is current and which resource within that action is current, and
 * derives the elapsed and total times that drive the progress display. Moving to an action goes
 * through setActionIndex, which clamps the index and then reloads the resource list, so
 * resourceIndex returns to 0 on every action change. Indices outside the list fall back to action
 * 0 rather than failing. The resource getters return null past the end, and the duration methods
 * add up lessonac_time_amount and lessonac_resource_duration values.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player;

import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.bean.lesson.AppLessonAcResource;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;

import java.util.ArrayList;
import java.util.List;

public class LessonActionNavigator {

    /**
     * Starts as an empty list so every range check works before a real list arrives; setActions
     * stores the caller's list object itself.
     */
    private List<AppLessonAction> actions = new ArrayList<>();
    /**
     * Holds the current action's resource list; loadResources replaces it on every action change
     * and never leaves it null.
     */
    private List<AppLessonAcResource> resources = new ArrayList<>();

    /**
     * Position inside resources; loadResources resets it to 0 and only nextResource advances it.
     */
    private int resourceIndex;
    private int actionIndex;

    public LessonActionNavigator(@Nullable List<AppLessonAction> actions) {
        setActions(actions);
    }

    /**
     * A null list keeps whatever list was there before, but the index is still reset to 0 and the
     * resources are reloaded.
     */
    public void setActions(@Nullable List<AppLessonAction> actions) {
        if (actions != null) {
            this.actions = actions;
        }
        setActionIndex(0);
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int actionIndex) {
        // An invalid index falls back to 0 rather than being rejected; with 4 actions, 7 or -1
        // both land on action 0.
        this.actionIndex = isActionIndexOutOfRange(actionIndex) ? 0 : actionIndex;
        loadResources();
    }

    /**
     * Must run after actionIndex changes, because resources is taken from whichever action is
     * current at that moment; an action with no resources, or no current action, gives an empty
     * list.
     */
    public void loadResources() {
        resourceIndex = 0;
        AppLessonAction action = getCurrentAction();
        if (action != null && action.resources != null) {
            this.resources = action.resources;
        } else {
            this.resources = new ArrayList<>();
        }
    }

    //=============================================================================================== Action
    @Nullable
    public AppLessonAction getCurrentAction() {
        return getAction(actionIndex);
    }

    @Nullable
    public AppLessonAction getAction(int index) {
        if (isActionIndexOutOfRange(index)) {
            return null;
        } else {
            return actions.get(index);
        }
    }

    public boolean isActionIndexOutOfRange(int index) {
        // With an empty list size() - 1 is -1, so every index counts as out of range and getAction
        // returns null.
        return index < 0 || index > actions.size() - 1;
    }

    public boolean hasPreviousAction() {
        return !isActionIndexOutOfRange(actionIndex - 1);
    }

    public boolean hasNextAction() {
        return !isActionIndexOutOfRange(actionIndex + 1);
    }

    /**
     * At the first action the target index -1 is out of range and is clamped to 0, so the first
     * action is simply reloaded.
     */
    public AppLessonAction previousAction() {
        setActionIndex(getActionIndex() - 1);
        return getCurrentAction();
    }

    /**
     * At the last action the next index is out of range and clamps to 0, so with 3 actions this
     * moves from index 2 back to index 0.
     */
    public AppLessonAction nextAction() {
        setActionIndex(getActionIndex() + 1);
        return getCurrentAction();
    }

    //=============================================================================================== Resource
    @Nullable
    public AppLessonAcResource getCurrentResource() {
        return getResource(resourceIndex);
    }

    @Nullable
    public AppLessonAcResource getResource(int index) {
        if (isResourceIndexOutOfRange(index)) {
            return null;
        } else {
            return resources.get(index);
        }
    }

    public boolean isResourceIndexOutOfRange(int index) {
        return index < 0 || index > resources.size() - 1;
    }

    public boolean hasNextResource() {
        return !isResourceIndexOutOfRange(resourceIndex + 1);
    }

    /**
     * Has no range check of its own: past the end the index still advances and null is returned,
     * so callers test hasNextResource first.
     */
    public AppLessonAcResource nextResource() {
        resourceIndex++;
        return getResource(resourceIndex);
    }

    // ===================== 计算累加时长
    // 求总时长
    public double getTotalDuration() {
        double amount = 0D;
        // An empty lesson gives 0; otherwise the lessonac_time_amount of every action is added up.
        if (actions.isEmpty()) {
            return amount;
        }
        for (AppLessonAction action : actions) {
            amount += action.lessonac_time_amount;
        }
        return amount;
    }

    // 获取当前的累加时长(不包括当前action)
    public double getElapsedDuration() {
        double elapsed = 0D;
        // Adds up only the actions before the current one; with amounts 60, 90 and 45 and
        // actionIndex 2 the result is 150.
        for (int i = 0; i < actionIndex; i++) {
            elapsed += actions.get(i).lessonac_time_amount;
        }
        return elapsed;
    }

    // 当前action的累加时长
    public double getElapsedResourceDuration() {
        AppLessonAction action = getCurrentAction();
        if (action == null) {
            return 0D;
        }

        // 当前action的累加时长
        double elapsedResource = 0D;
        // Reads the action's own resource list rather than the navigator's copy, but counts up to
        // the navigator's resourceIndex.
        List<AppLessonAcResource> resources = action.resources;
        if (resources == null || resources.isEmpty()) {
            return elapsedResource;
        }
        for (int i = 0; i < resourceIndex; i++) {
            // 前面的resource时长各为20s，resourceIndex=2，那么elapsedResource=40s
            elapsedResource += resources.get(i).lessonac_resource_duration;
        }
        return elapsedResource;
    }
}
