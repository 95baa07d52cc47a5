/*
 * Callback that receives the list of selected items as an ArrayList.
 */
package com.telbefen.bomchoice;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
