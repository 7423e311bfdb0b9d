/*
 * Coin-account presenter holding a CoinAccountModel; it issues no requests, so the view receives
 * no callbacks from it.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.mine.contract.ICoinAccountContract;
import com.norlavio.reader.mine.model.CoinAccountModel;

public class CoinAccountPresenter extends BasePresenter<ICoinAccountContract.ICoinAccountView> {


    CoinAccountModel coinAccountModel = new CoinAccountModel();
}
