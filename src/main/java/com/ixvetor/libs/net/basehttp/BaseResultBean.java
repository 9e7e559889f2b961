package com.ixvetor.libs.net.basehttp;

/**
 * The server's answer to every request: {"code":0,"msg":"...","data":...}. Code 0 is success;
 * any other code is a failure whose msg is a message for the user.
 */
public class BaseResultBean<T> {
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
