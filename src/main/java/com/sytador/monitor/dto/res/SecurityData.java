/*
 * Response model for one inspection's data: a SecurityDataDetail, an image array, a remark, and a
 * StandardDetail list that groups scored items by standard through SecurityContentList.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class SecurityData {
    private SecurityDataDetail DataDetail;

    private String[] Img;//图片

    private String Remark;//备注

    /**
     * This field is package-private, unlike the other fields here.
     */
    List<SecurityContentList> StandardDetail;

    /**
     * Returns the array itself, so callers that change it change this object.
     */
    public String[] getImg() {
        return Img;
    }

    public void setImg(String[] img) {
        Img = img;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public SecurityDataDetail getDataDetail() {
        return DataDetail;
    }

    public void setDataDetail(SecurityDataDetail dataDetail) {
        DataDetail = dataDetail;
    }

    public List<SecurityContentList> getStandardDetail() {
        return StandardDetail;
    }

    public void setStandardDetail(List<SecurityContentList> standardDetail) {
        StandardDetail = standardDetail;
    }
}
