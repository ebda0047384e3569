/*
 * Answers display questions about one investment record. It reads the string status, subject type,
 * transfer status and flag fields of the InvestmentAssetsInfoItem given to the constructor, then
 * compares their parsed integers with the codes in the Status and HasTransferStatus enums. Many
 * checks first call isFinancialPlanning, which matches the subject type against 4, and then test
 * the status code. The wrapped item is read on every call and nothing is cached, so changes to it
 * show in the next answer. Callers must make sure the fields that a method parses are numeric
 * strings.
 */
package com.quarerio.laomoney.android.model;

import com.quarerio.laomoney.android.enums.InvestmentPlan;

/**
 * 产品当前所处的状态
 */
public class ProductStatus {
    private InvestmentAssetsInfoItem mInvestInfo;
    /**
     * Static and shared by all instances. isFinancialPlanning and isShowProtocolEntry compare the
     * parsed subject type with it, whereas isZhitoubaoProduct compares against the code of
     * InvestmentPlan.ZHITOUBAO.
     */
    private static int subjectType = 4;

    public ProductStatus(InvestmentAssetsInfoItem info) {
        mInvestInfo = info;
    }

    /**
     * 检查线上时间显示
     */
    public boolean checkOutTimeTitle() {
        String state = mInvestInfo.getStatus();
        String hasTransferStatus = mInvestInfo.getHasTransferStatus();
        // Missing status or transfer status gives false. Otherwise it is true for a
        // financial-planning item whose status is 4 or 0, or for any item whose transfer status is
        // 14. For example, type "4" with status "0" gives true, and type "1" with status "1" and
        // transfer status "14" also gives true.
        if (state == null || hasTransferStatus == null) {
            return false;
        }

        int iState = Integer.valueOf(state);
        int state2 = Integer.valueOf(hasTransferStatus);

        return (isFinancialPlanning() && (iState == Status.REFUNDS.getValue() || iState == Status.INVESTMENTING
            .getValue())) || (state2 == HasTransferStatus.FINANCIAL_PLANNING_EARLY_EXIT_RECEIVABLE.getValue());
    }

    /**
     * 检查时间统计显示
     */
    public boolean checkTimeValueShow() {
        String state = mInvestInfo.getStatus();
        // Only status is null-checked here; a null subject type is handled inside
        // isFinancialPlanning.
        if (state == null) {
            return false;
        }
        int iState = Integer.valueOf(state);
        return isFinancialPlanning() &&
            (iState == Status.REFUNDS.getValue() || iState == Status.INVESTMENTING.getValue());
    }

    /**
     * 是否成功籴出
     *
     * @return true 已经籴出成功 false 未籴出成功
     */
    public boolean earlyLeftSuccess() {
        // A missing transfer status counts as not having exited early.
        if (mInvestInfo.getHasTransferStatus() == null) {
            return false;
        }
        int state = Integer.valueOf(mInvestInfo.getHasTransferStatus());
        return state == HasTransferStatus.FINANCIAL_PLANNING_EARLY_EXIT_RECEIVABLE.getValue();
    }

    public String getReceivaleMoenyTitle() {
        String state = mInvestInfo.getStatus();
        if (state == null) {
            // A missing status becomes code 0, which falls through to the principal-and-interest
            // title. Codes 4, 10 and 16 pick the received-amount title.
            state = "0";
        }
        int iState = Integer.valueOf(state);
        if (iState == Status.REFUNDS.getValue() || iState == Status.RECEIVABLE.getValue() ||
            iState == Status.ALREADAY_TRANSFER.getValue()) {
            return "到账金额(元)";
        }
        return "应收本息(元)";
    }

    /**
     * 智投宝.正在回款
     */
    public boolean investmentRfunds() {
        // && stops early, so an item that is not financial planning returns false without parsing
        // its status. Otherwise the status must be numeric. The same holds for the similar checks
        // below.
        return isFinancialPlanning() && Integer.valueOf(mInvestInfo.getStatus()) == Status.REFUNDS.getValue();
    }

    public boolean investmentSuccess() {
        return isFinancialPlanning() && Integer.valueOf(mInvestInfo.getStatus()) == Status.INVESTMENT_SUCCESS.getValue();
    }

    /**
     * 智投宝.投资中
     */
    public boolean investmenting() {
        return isFinancialPlanning() && Integer.valueOf(mInvestInfo.getStatus()) == Status.INVESTMENTING.getValue();
    }

    /**
     * 判断该产品是否属于财富计划
     *
     * @return true 是财富计划产品 false 不是
     */
    public boolean isFinancialPlanning() {
        String type = mInvestInfo.getSubjectType();
        if (type == null) {
            return false;
        } else {
            // Integer.valueOf returns an Integer, and the == against the int field unboxes it, so
            // this is a numeric comparison: "04" and "4" both match.
            return Integer.valueOf(type) == subjectType;
        }
    }

    /**
     * 正在回款
     */
    public boolean isRefunded() {
        // Gives the same result as rfunds: status code 4 regardless of subject type.
        return Integer.valueOf(mInvestInfo.getStatus()) == Status.REFUNDS.getValue();
    }

    public boolean isShowBondInformationEntry() {
        // True only for the exact string "1"; isTransfer applies the same rule to its own flag.
        return mInvestInfo.getShowFinPlan() != null && "1".equals(mInvestInfo.getShowFinPlan());
    }

    /**
     * 是否显示项目的剩余金额
     */
    public boolean isShowProductRemaining() {
        // Status is parsed before the type check, so it must be numeric even for items the type
        // alone would decide. Type 4 with status 17 gives true, another type with status 1 gives
        // true, and type 4 with status 1 gives false.
        int state = Integer.valueOf(mInvestInfo.getStatus());
        if (isFinancialPlanning() && (state == Status.INVESTMENT_SUCCESS.getValue())) {
            return true;
        }

        return !isFinancialPlanning() && state == Status.NOPAY.getValue();
    }

    public boolean isShowProductRemaining2() {
        int state = Integer.valueOf(mInvestInfo.getStatus());
        // Same rule as isShowProductRemaining, but the type test goes through isZhitoubaoProduct,
        // which needs a non-null subject type.
        if (isZhitoubaoProduct() && (state == Status.INVESTMENT_SUCCESS.getValue())) {
            return true;
        }

        return !isZhitoubaoProduct() && state == Status.NOPAY.getValue();
    }

    public boolean isShowProtocolEntry() {
        String status = mInvestInfo.getStatus();
        String type = mInvestInfo.getSubjectType();

        // A null type returns false before status is parsed; once a type is present, status must
        // be numeric. The result equals investmentRfunds, namely type 4 and status 4.
        if (type == null) {
            return false;
        }
        int typeToInt = Integer.valueOf(type);
        int state = Integer.valueOf(status);

        return subjectType == typeToInt && (Status.REFUNDS.getValue() == state);
    }

    /**
     * 判断该产品是否属于转让
     */
    public boolean isTransfer() {
        return mInvestInfo.getIsTransfer() != null && "1".equals(mInvestInfo.getIsTransfer());
    }

    public boolean isTransferModle() {
        String status = mInvestInfo.getHasTransferStatus();
        if (status == null) {
            return false;
        } else {
            int intValue = Integer.valueOf(status);
            // True for transfer codes 3, 4, 5 and 6: the cancel-button, no-cancel-button,
            // continue-transfer and transfer-success states.
            return intValue == HasTransferStatus.SHOW_CANCEL_TRANSFER_BTN.getValue() ||
                intValue == HasTransferStatus.HIDE_CANCEL_TRANSFER_BTN.getValue()||
                intValue == HasTransferStatus.SHOW_CONTINUE_TO_TRANSFER.getValue()||
                intValue == HasTransferStatus.TRANSFER_SUCCESS.getValue();
        }
    }

    public boolean isZhitoubaoProduct() {
        // An exact string comparison, unlike the numeric one in isFinancialPlanning, and the
        // subject type must not be null.
        return mInvestInfo.getSubjectType().equals(InvestmentPlan.ZHITOUBAO.getCode());
    }

    public boolean leftSuccess() {
        // Financial-planning item whose status is 19.
        return isFinancialPlanning() && Integer.valueOf(mInvestInfo.getStatus()) == Status.QUICK_SUCCESS.getValue();
    }

    public boolean notFinancialReciever() {
        // Item that is not financial planning and whose status is 10.
        return !isFinancialPlanning() && Integer.valueOf(mInvestInfo.getStatus()) == Status.RECEIVABLE.getValue();
    }

    /**
     * 智投宝.正在籴出中
     */
    public boolean quicking() {
        // Financial-planning item whose status is 18.
        return isFinancialPlanning() && Integer.valueOf(mInvestInfo.getStatus()) == Status.QUITTING.getValue();
    }

    public boolean rfunds() {
        return Integer.valueOf(mInvestInfo.getStatus()) == Status.REFUNDS.getValue();
    }

    /**
     * Constants are declared out of numeric order; this class reads them only through getValue, so
     * the order of declaration does not affect any check.
     */
    public enum Status {
        NOPAY(1),
        REFUNDS(4),
        QUITTING(18),
        RECEIVABLE(10),
        ALREADAY_TRANSFER(16),
        INVESTMENTING(0),
        INVESTMENT_SUCCESS(17),
        QUICK_SUCCESS(19),
        ;
        private int value;

        Status(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * hasTransferStatus 的状态转换
     */
    public enum HasTransferStatus {
        NORMAL_PRODUCTS_NOT_DUE(0),          //1. 普通产品，还没到期
        TRANSFER_BTN(1),                     //2.显示转让按钮
        SHOW_TRANSFER_OF_REMINING_DAYS(2),   //3.显示距离到期时间
        SHOW_CANCEL_TRANSFER_BTN(3),         //4.显示取消转让按钮
        HIDE_CANCEL_TRANSFER_BTN(4),         //5.不显示取消转让按钮
        SHOW_CONTINUE_TO_TRANSFER(5),        //6.显示继续转让
        TRANSFER_SUCCESS(6),                 //7.转让成功
        NONE_TRANSFER_DEADLINE(7),           //8.不可转让产品到期
        TRANSFERABLE_PRODUCT_NATRUALY_DEADLINE(8),   //9.可转让产品自然到期
        TRANSFERABLE_PRODUCT_FAILED_DEADLINE(9),     //10.可转让产品转让失败到期
        SHOW_TO_PAY_BTN(10),                         //11.显示立即付款按钮
        FINANCIAL_PLANNING_SHOW_OUT_BTN(11),         //12.智投宝显示退出按钮
        FINANCIAL_PLANNING_NOTSHOW_OUT_BTN(12),      //13.智投宝不显示退出按钮
        FINANCIAL_PLANNING_EARLY_EXIT_REQUEST(13),   //14.智投宝已申请提前退出
        FINANCIAL_PLANNING_EARLY_EXIT_RECEIVABLE(14);//15.智投宝显已提前退出

        private int value;

        HasTransferStatus(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }
    }


}
