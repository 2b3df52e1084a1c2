/*
 * Retrofit service of form-encoded POST calls returning raw Gson JsonObject bodies.
 */
package com.quasanex.http;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 接口管理类，封装了所有的方法
 * 
 */
public interface IResource {


	/**
	 * Fixed path Common/loginByPwd with emp_no and password fields.
	 */
	@FormUrlEncoded
	@POST("Common/loginByPwd")
	Call<JsonObject> loginByPwd(@Field("emp_no") String EmpNo, @Field("password") String Password);

	/**
	 * The caller supplies the URL and all form fields.
	 */
	@FormUrlEncoded
	@POST
	Call<JsonObject> GetRequest(@Url String url, @FieldMap Map<String, String> options);
}
