/*
 * Holds one parsed server reply: status flag, message, paging numbers, user balance, and the
 * payload, either as one object in Data or as elements in DataList. parse reads each known key
 * only if it is present and uses the payload's JSON shape to decide where it goes, taking the key
 * from dataStr and the type from clazz. It fills a new instance rather than the one it is called
 * on. It returns null for empty text, for no JsonObject from JsonUtil, or when any step of reading
 * the keys throws.
 */
package com.quasanex.hprose;

import com.google.gson.JsonObject;
import com.quasanex.utils.JsonUtil;
import com.quasanex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 文件描述：服务器接口返回解析数据解析类
 */
public class ResultData<T>{

    private int PageSize;// 分页大小
    private int PageIndex;// 分页页码
    private int Total;// 总数
    /**
     * Filled from the key flag with JsonElement.toString(), so a string flag keeps its quote marks
     * while a numeric 1 is stored as 1.
     */
    private String Success; //成功状态
    private String Msg;//数据提示信息
    private String user_money;//用户余额
    private T Data;//对象信息
    /**
     * Starts as an empty list; an array payload is appended here while Data stays null.
     */
    private List DataList = new ArrayList();

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public List getDataList() {
        return DataList;
    }

    public void setDataList(List dataList) {
        DataList = dataList;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    /**
     * 解析json字符
     *
     * @param json json字符串
     */
    public ResultData parse(String json, Class<T> clazz, String dataStr) {
        // StringUtils.isEmpty handles the empty case; an exception from the JsonObject conversion
        // is not caught in this method.
        if (StringUtils.isEmpty(json))
            return null;
        else
            return this.parse(JsonUtil.toJsonObject(json), clazz, dataStr);//转json
    }

    /**
     * 解析json对象
     *
     * @param jsonObject json对象
     */
    public ResultData parse(JsonObject jsonObject, Class<T> clazz, String dataStr) {
        if (jsonObject == null)
            return null;

        // The values go into this fresh object, so the instance parse was called on stays
        // unchanged.
        ResultData<T> resultData = new ResultData<T>();
        // Any exception stops parsing, and null is returned, as for a reply that can't be read.
        try {
            // get returns null only for a missing key; a JSON null gives JsonNull, which passes
            // these checks, and for PageSize, PageIndex or Total getAsInt then throws, so the
            // whole parse returns null.
            if (jsonObject.get("flag") != null) {
                resultData.setSuccess(jsonObject.get("flag").toString());
            }
            if (jsonObject.get("PageSize") != null) {
                // getAsInt also accepts a quoted number such as "10".
                resultData.setPageSize(jsonObject.get("PageSize").getAsInt());
            }
            if (jsonObject.get("PageIndex") != null) {
                resultData.setPageIndex(jsonObject.get("PageIndex").getAsInt());
            }
            if (jsonObject.get("Total") != null) {
                resultData.setTotal(jsonObject.get("Total").getAsInt());
            }
            if (jsonObject.get("tip") != null) {
                // toString wraps a string tip in quotes, which are stripped here: tip "done"
                // becomes done. Quote marks inside the message are removed too, and escapes such
                // as \n stay as backslash text.
                String msg = jsonObject.get("tip").toString();
                if(msg.contains("\"")){
                    msg = msg.replace("\"","");
                }
                resultData.setMsg(msg);
            }
            //如果有解析数据对象
            if (!StringUtils.isEmpty(dataStr)) {
                if (jsonObject.get(dataStr) != null) {
                    // JSONTokener.nextValue reads the payload's text to learn its shape: object,
                    // array, or a scalar such as a string or number.
                    Object oJson = new JSONTokener(jsonObject.get(dataStr).toString()).nextValue();
                    if (oJson instanceof JSONObject) {
                        // With clazz String.class the object is kept as raw JSON text for the
                        // caller to parse.
                        if (clazz == String.class) {
                            resultData.setData((T) jsonObject.get(dataStr).toString());
                        } else {
                            resultData.setData(JsonUtil.fromJsonString(jsonObject.get(dataStr).toString(), clazz));
                        }
                    } else if (oJson instanceof JSONArray) {
                        // Array elements are converted to clazz and appended to DataList; Data
                        // stays null, so callers must look at the list when the payload is an
                        // array.
                        List list = JsonUtil.fromJsonList(jsonObject.get(dataStr).toString(), clazz);
                        resultData.getDataList().addAll(list);
                    } else {
                        // Scalars are stored as their JSON text, so a string keeps its quotes and
                        // the number 5 becomes "5"; Data holds a String here whatever T is.
                        resultData.setData((T) jsonObject.get(dataStr).toString());
                    }
                }
            }
            // Lowercase total is read after Total and overwrites it when both are present.
            if (jsonObject.get("total") != null) {
                resultData.setTotal(jsonObject.get("total").getAsInt());
            }
            if (jsonObject.get("user_money") != null) {
                // toString keeps quote marks on a string balance, as with flag.
                resultData.setUser_money(jsonObject.get("user_money").toString());
            }
        } catch (Exception e) {
            System.out.println("ResultData解析错误：" + e.toString());
            return null;
        }
        return resultData;
    }
}
