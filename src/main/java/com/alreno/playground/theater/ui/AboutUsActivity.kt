/*
 * Screen that shows theater_about_us_activity through BaseActivity, with AboutUsVM bound to the
 * layout variable named by BR.viewModelField.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import com.brimeto.base.base.BaseActivity
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterAboutUsActivityBinding
import com.alreno.playground.theater.viewmodel.AboutUsVM

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<TheaterAboutUsActivityBinding, AboutUsVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_about_us_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }
}
