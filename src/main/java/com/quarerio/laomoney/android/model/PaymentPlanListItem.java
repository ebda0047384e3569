/*
 * Carries one entry of a payment plan as plain strings: the current and total term, two titles,
 * the repayment day and the interest, principal and principal-plus-interest amounts. Each field
 * has a matching getter and setter, and the rest of its behaviour comes from BaseMsgEx.
 */
package com.quarerio.laomoney.android.model;

public class PaymentPlanListItem extends BaseMsgEx {
    /**
     * currTerm and term are both kept as text; nothing here parses them or checks one against the
     * other.
     */
    private String currTerm;
    private String interest;// 收益
    private String pcTitle;
    private String principal;// 本金
    /**
     * Stored on its own rather than computed from principal and interest, so the three amounts
     * agree only if whoever sets them keeps them in step.
     */
    private String principalInterest;// 本息
    /**
     * Kept as an unparsed string, so no date format is checked here.
     */
    private String repayDay;// 还款日
    private String term;
    private String title;

    public String getCurrTerm() {
        return currTerm;
    }
    
    public String getInterest() {
        return interest;
    }
    
    public String getPcTitle() {
        return pcTitle;
    }
    
    public String getPrincipal() {
        return principal;
    }
    
    public String getPrincipalInterest() {
        return principalInterest;
    }
    
    public String getRepayDay() {
        return repayDay;
    }
    
    public String getTerm() {
        return term;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setCurrTerm(String currTerm) {
        this.currTerm = currTerm;
    }
    
    public void setInterest(String interest) {
        this.interest = interest;
    }
    
    public void setPcTitle(String pcTitle) {
        this.pcTitle = pcTitle;
    }
    
    public void setPrincipal(String principal) {
        this.principal = principal;
    }
    
    public void setPrincipalInterest(String principalInterest) {
        this.principalInterest = principalInterest;
    }
    
    public void setRepayDay(String repayDay) {
        this.repayDay = repayDay;
    }
    
    public void setTerm(String term) {
        this.term = term;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
}
