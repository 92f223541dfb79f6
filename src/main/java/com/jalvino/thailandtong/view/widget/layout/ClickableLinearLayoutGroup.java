/*
 * Groups ClickableLinearLayouts so that checking one unchecks the rest.
 */
package com.jalvino.thailandtong.view.widget.layout;

import java.util.ArrayList;

public class ClickableLinearLayoutGroup {
    ArrayList<ClickableLinearLayout> clickableLinearLayouts = new ArrayList<>();
    public void addClickableLinearLayout(ClickableLinearLayout layout){
        // The contains check keeps each layout listed once and gives it this group.
        if (!clickableLinearLayouts.contains(layout)){
            clickableLinearLayouts.add(layout);
            layout.setOnClickableLayoutGroup(this);
        }
    }

    /**
     * Unchecks every member, including the one about to be checked.
     */
    public void clearChecked(){
        for (ClickableLinearLayout layout:clickableLinearLayouts ) {
            layout.setUnChecked();
        }
    }
}
