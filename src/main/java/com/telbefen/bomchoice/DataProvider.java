/*
 * Declares a source of selectable items for a given country and province, which hands its result
 * to a receiver as a list.
 */
package com.telbefen.bomchoice;

import java.util.List;

public interface DataProvider {

    void provideData(int countryId, int provinceId, DataReceiver dataReceiver);


    interface DataReceiver {
        void send(List<ISelectAble> list);
    }

}
