package com.quarerio.laomoney.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quarerio.laomoney.android.R
import com.quarerio.laomoney.android.base.BaseActivity
import com.quarerio.laomoney.android.dialog.LoanVoucherDialog

/**
 * 出借凭证: opened from the account details title bar. The button asks for the voucher in a
 * LoanVoucherDialog; confirming it opens LoanVoucherSuccessActivity and closes this screen.
 */
class LoanVoucherActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoanVoucherActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loan_voucher)
        (findViewById<View>(R.id.title_tv) as TextView).text = "出借凭证"
        (findViewById<View>(R.id.loan_voucher_btn) as Button).setOnClickListener { showVoucherDialog() }
    }

    private fun showVoucherDialog() {
        val dialog = LoanVoucherDialog(this, R.style.dialog_dimenable,
                LoanVoucherDialog.ConfirmListener { openSuccess() })
        // The dialog binds its views in onCreate, so the texts are set after show().
        dialog.show()
        dialog.setTitleText("出借凭证")
        dialog.setContentText("确认申请出借凭证？")
        dialog.setOkButtonText("确定")
    }

    private fun openSuccess() {
        startActivity(Intent(this, LoanVoucherSuccessActivity::class.java))
        finish()
    }
}
