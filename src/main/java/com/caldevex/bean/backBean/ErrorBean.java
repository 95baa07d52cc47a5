/*
 * Holds a nested error reply in three levels: an outer object wraps one MessageEntity, which
 * carries an int code, request and voucher strings and one ErrorMessageEntity holding a code and a
 * message text. Each level is filled only through its setters, and every reference field starts as
 * null, so callers must check each level before reading the next one down.
 */
package com.caldevex.bean.backBean;

public class ErrorBean {

    /**
     * Stays null until setMessage is called; getMessage then hands back that same instance, not a
     * copy.
     */
    private MessageEntity Message;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    /**
     * Static nested, so it can be built without an ErrorBean; Code reads 0 until set, which looks
     * the same as an explicit zero.
     */
    public static class MessageEntity {

        private int Code;
        private ErrorMessageEntity ErrorMessage;
        private String RequestID;
        private String VoucherCode;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public ErrorMessageEntity getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(ErrorMessageEntity ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public String getRequestID() {
            return RequestID;
        }

        public void setRequestID(String RequestID) {
            this.RequestID = RequestID;
        }

        public String getVoucherCode() {
            return VoucherCode;
        }

        public void setVoucherCode(String VoucherCode) {
            this.VoucherCode = VoucherCode;
        }

        public static class ErrorMessageEntity {

            private String ErrCode;
            private String ErrMsg;

            public String getErrCode() {
                return ErrCode;
            }

            public void setErrCode(String ErrCode) {
                this.ErrCode = ErrCode;
            }

            public String getErrMsg() {
                return ErrMsg;
            }

            public void setErrMsg(String ErrMsg) {
                this.ErrMsg = ErrMsg;
            }
        }
    }
}
