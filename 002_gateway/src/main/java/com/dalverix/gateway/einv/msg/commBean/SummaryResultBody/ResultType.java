/*
 * Splits a summary outcome into three lists of ResultDetailType, Total, Good and Failed, each
 * mapped by XStream to an element of that name. Nothing here ties the three lists together: their
 * counts are not checked against one another, and any list stays null until its setter is called.
 */
package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("ResultType")
public class ResultType implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAlias("Total")
    private List<ResultDetailType> total;
    @XStreamAlias("Good")
    private List<ResultDetailType> good;
    @XStreamAlias("Failed")
    private List<ResultDetailType> failed;

    public void setTotal(List<ResultDetailType> total) {
        this.total = total;
    }

    public List<ResultDetailType> getTotal() {
        return total;
    }

    public void setGood(List<ResultDetailType> good) {
        this.good = good;
    }

    public List<ResultDetailType> getGood() {
        return good;
    }

    public void setFailed(List<ResultDetailType> failed) {
        this.failed = failed;
    }

    public List<ResultDetailType> getFailed() {
        return failed;
    }
}
