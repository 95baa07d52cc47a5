/*
 * Models a reply whose Message object holds an int Code, a RequestID string and an
 * ErrorMessageEntity object. There are no JSONField annotations here, so keys are matched through
 * the getter and setter names alone.
 */
package com.caldevex.bean;

public class CQDBackBean {

    /**
     * Message : {"Code":1,"ErrorMessage":null,"RequestID":"00000000-0000-0000-0000-000000000000"}
     */

    private MessageEntity Message;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    /**
     * Static, so it can be created without an outer CQDBackBean; because Code is an int, a reply
     * without it reads as 0.
     */
    public static class MessageEntity {
        /**
         * Code : 1
         * ErrorMessage : null
         * RequestID : 00000000-0000-0000-0000-000000000000
         */

        private int Code;
        private ErrorMessageEntity ErrorMessage;
        private String RequestID;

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
    }
}
