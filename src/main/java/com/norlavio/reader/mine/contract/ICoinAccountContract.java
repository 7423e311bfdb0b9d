/*
 * Declares an empty view and model pair, so the view has only what BaseIView defines.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;

public interface ICoinAccountContract {
    interface ICoinAccountView extends BaseIView {

    }

    interface ICoinAccountModel{

    }
}
