// Stand-in for pickerview 3.x's item interface (com.bigkoo.pickerview.model.IPickerViewData): a
// bean put in an OptionsPickerView list shows the text this returns (other items show toString()).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
