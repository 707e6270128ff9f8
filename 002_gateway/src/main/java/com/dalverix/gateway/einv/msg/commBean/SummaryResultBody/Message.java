/*
 * The root of a summary result. It pairs an InfoType header with a ResultType body, and XStream
 * maps the two to Info and ResultType child elements of a Message element. The accessors store and
 * return references with no copying or checks.
 */
package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.einv.msg.commBean.ResultUtilBody.InfoType;

import java.io.Serializable;

@XStreamAlias("Message")
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;
    @XStreamAlias("Info")
    private InfoType info;
    @XStreamAlias("ResultType")
    private ResultType resultType;

    public InfoType getInfo() {
        return info;
    }

    public void setInfo(InfoType info) {
        this.info = info;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }
}
