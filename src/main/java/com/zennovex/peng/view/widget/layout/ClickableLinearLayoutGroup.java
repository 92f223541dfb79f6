/*
 * Keeps a duplicate-free list of ClickableLinearLayouts, links each one back to this group, and
 * unchecks all of them when one item is about to be checked.
 */
package com.zennovex.peng.view.widget.layout;

import java.util.ArrayList;

public class ClickableLinearLayoutGroup {

    ArrayList<ClickableLinearLayout> clickableLinearLayouts =  new ArrayList<>();

    public void addClickableLinearLayout(ClickableLinearLayout cl){
        if (!clickableLinearLayouts.contains(cl)){
            this.clickableLinearLayouts.add(cl);
            cl.setOnClickableLayoutGroup(this);
        }
    }

    public void clearChecked(){
        for (ClickableLinearLayout cl : clickableLinearLayouts){
            cl.setUnChecked();
        }

    }
}
