package com.talvefen.sdk.hardware;

/**
 * One Smart6120 packet: who sends it, the command it belongs to, its index among the command's
 * packets and their total, the status of an answer, and its piece of the command.
 */
public class Smart6120Transfer {

    public enum Category {
        From_APP_request, From_APP_response, From_Device_request, From_Device_response
    }

    private Category category;
    private int cmdId;
    private byte no;
    private byte total;
    private byte status;
    private String data;

    public Smart6120Transfer() {
    }

    public Smart6120Transfer(Category category, int cmdId, byte no, byte status) {
        this.category = category;
        this.cmdId = cmdId;
        this.no = no;
        this.status = status;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public byte getNo() {
        return no;
    }

    public void setNo(byte no) {
        this.no = no;
    }

    public void setTotal(byte total) {
        this.total = total;
    }

    public void setData(String data) {
        this.data = data;
    }
}
