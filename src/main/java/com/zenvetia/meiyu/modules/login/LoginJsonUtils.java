/*
 * Turns JSON reply strings from the login endpoints into typed response objects with Gson's tree
 * API. Each reader parses a JsonObject, reads the integer "code", and on any exception logs it and
 * sets code to 1, so callers receive an object instead of an exception. Only the verification-code
 * reader and the login reader go past the code.
 */
package com.zenvetia.meiyu.modules.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.vo.response.CheckYzmResponse;
import com.zenvetia.meiyu.modules.login.vo.response.GetYzmResponse;
import com.zenvetia.meiyu.modules.login.vo.response.LoginResponse;
import com.zenvetia.meiyu.modules.login.vo.response.RegistResponse;
import com.zenvetia.meiyu.modules.login.vo.response.ResetPasswordResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

public class LoginJsonUtils
{
	private static final String TAG = "LoginJsonUtils";

	/**
	 * 解析获取验证码的后台返回
	 */
	public static GetYzmResponse readGetYzmResponse(String json)
	{
		GetYzmResponse response = new GetYzmResponse();
		try
		{
			// Malformed JSON, a null string or a non-object top level all throw here and end in
			// the catch with code 1.
			JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
			JsonElement code = jo.get("code");
			// A reply without "code" returns the response as constructed, not with the error value
			// 1.
			if (code == null)
			{
				return response;
			}

			response.code = code.getAsInt();

			// Zero means success and reads "data", otherwise "msg"; if that key is absent
			// getAsString throws, so {"code":0} ends as code 1.
			if (response.code == 0)
			{
				JsonElement data = jo.get("data");
				response.data = data.getAsString();
			} else
			{
				JsonElement msg = jo.get("msg");
				response.msg = msg.getAsString();
			}
		} catch (Exception e)
		{
			MyLogUtil.e(TAG, "readGetYzmResponse error + \n " + e);
			response.code = 1;
		}
		return response;
	}

	/**
	 * 解析检验验证码的后台返回
	 */
	public static CheckYzmResponse readCheckYzmResponse(String json)
	{
		CheckYzmResponse response = new CheckYzmResponse();
		try
		{
			JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
			JsonElement code = jo.get("code");
			if (code == null)
			{
				return response;
			}

			response.code = code.getAsInt();
		} catch (Exception e)
		{
			MyLogUtil.e(TAG, "readCheckYzmResponse error + \n " + e);
			response.code = 1;
		}

		return response;
	}

	public static RegistResponse readRegistResponse(String json)
	{
		RegistResponse response = new RegistResponse();
		try
		{
			JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
			JsonElement code = jo.get("code");
			if (code == null)
			{
				return response;
			}

			response.code = code.getAsInt();
		} catch (Exception e)
		{
			MyLogUtil.e(TAG, "readCheckYzmResponse error + \n " + e);
			response.code = 1;
		}

		return response;
	}

	public static LoginResponse readLoginResponse(String json)
	{
		LoginResponse response = new LoginResponse();

		// This helper runs outside the try, so only the data mapping below falls back to code 1;
		// the code it leaves in response decides whether "data" is read.
		JsonUtils.readResponse(response, json);
		try
		{
			if (response.code == 0)
			{
				// The JSON is parsed again to reach "data", which Gson maps field by field onto
				// LoginInfo.
				JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
				JsonElement data = jo.get("data");
				response.data = CommonUtils.getGson().fromJson(data, LoginInfo.class);
			}

		} catch (Exception e)
		{
			MyLogUtil.e(TAG, "readLoginResponse error + \n " + e);
			response.code = 1;
		}

		MyLogUtil.d(TAG, response.toString());
		return response;
	}

	public static ResetPasswordResponse readResetPasswordResponse(String json)
	{
		ResetPasswordResponse response = new ResetPasswordResponse();
		try
		{
			JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
			JsonElement code = jo.get("code");
			if (code == null)
			{
				return response;
			}

			response.code = code.getAsInt();
		} catch (Exception e)
		{
			MyLogUtil.e(TAG, "readResetPasswordResponse error + \n " + e);
			response.code = 1;
		}

		return response;
	}

}
