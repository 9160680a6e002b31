/*
 * Stand-in for the Curtain guide library (not served by any registry here): shows its curtains
 * one after another, in the order they were added, reporting each step by its id.
 */
package com.qw.curtain.lib;

import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

import java.util.ArrayList;
import java.util.List;

public class CurtainFlow implements CurtainFlowInterface {

    private final List<Integer> ids;
    private final List<Curtain> curtains;
    private CallBack callBack;
    private int index = -1;

    private CurtainFlow(List<Integer> ids, List<Curtain> curtains) {
        this.ids = ids;
        this.curtains = curtains;
    }

    /** Shows the first curtain. */
    public void start(CallBack callBack) {
        this.callBack = callBack;
        showAt(0);
    }

    private void showAt(int position) {
        index = position;
        if (position >= curtains.size()) {
            if (callBack != null) callBack.onFinish();
            return;
        }
        curtains.get(position).show();
        if (callBack != null) callBack.onProcess(ids.get(position), this);
    }

    private Curtain current() {
        return index >= 0 && index < curtains.size() ? curtains.get(index) : null;
    }

    @Override
    public View findViewInCurrentCurtain(int id) {
        Curtain curtain = current();
        return curtain == null ? null : curtain.findViewInTopView(id);
    }

    @Override
    public void push() {
        Curtain curtain = current();
        if (curtain == null) return;
        curtain.dismissGuide();
        showAt(index + 1);
    }

    @Override
    public void finish() {
        Curtain curtain = current();
        if (curtain == null) return;
        curtain.dismissGuide();
        showAt(curtains.size());
    }

    public interface CallBack {
        /** The curtain with currentId is on screen. */
        void onProcess(int currentId, CurtainFlowInterface curtainFlow);

        void onFinish();
    }

    public static class Builder {
        private final List<Integer> ids = new ArrayList<>();
        private final List<Curtain> curtains = new ArrayList<>();

        public Builder with(int id, Curtain curtain) {
            ids.add(id);
            curtains.add(curtain);
            return this;
        }

        public CurtainFlow create() {
            return new CurtainFlow(ids, curtains);
        }
    }
}
