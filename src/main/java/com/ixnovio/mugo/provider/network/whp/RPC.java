/*
 * Static entry points that start one new background task per call and hand the caller's Callback
 * to it. Parameters travel to the task's doTask in a String-keyed map, and calls that need none
 * pass an empty map.
 */
package com.ixnovio.mugo.provider.network.whp;

import com.ixnovio.mugo.MIP;
import com.ixnovio.mugo.WAP;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.prinelix.relativity.task.Callback;
import org.prinelix.wormhole.whp.WHP;

public class RPC {

	public static void appRegister(Callback<MIP.App> callback){
		Map<String,Object> map=new HashMap<String,Object>();
		new AppServiceTasks.RegisterTask(callback).doExecute(map);
	}
	
	public static void appInvoke(Callback<WHP.Void> callback){
		Map<String,Object> map=new HashMap<String,Object>();
		new AppServiceTasks.InvokeTask(callback).doExecute(map);
	}

	public static void login(String userName, String password, Callback<WAP.LocalUser> callback){
		Map<String,Object> params=new HashMap<String,Object>();
		// The keys "userName" and "password" must match the ones UserServiceLoginTask and
		// UserServiceRegisterTask read back from the map; a missing key reaches the task as null.
		params.put("userName", userName);
		params.put("password", password);
		new UserServiceTasks.UserServiceLoginTask(callback).doExecute(params);
	}
	
	public static void register(String userName, String password, Callback<WAP.LocalUser> callback){
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("userName", userName);
		params.put("password", password);
		new UserServiceTasks.UserServiceRegisterTask(callback).doExecute(params);
	}
	
	public static void logout(Callback<WAP.LocalUser> callback){
		// Collections.emptyMap is immutable, so these tasks can read the map but not add to it.
		new UserServiceTasks.UserServiceLogoutTask(callback).doExecute(Collections.<String,Object>emptyMap());
	}
	
	/**
	 * 观看直播
	 * @param callback
	 */
	public static void getLives(Callback<MIP.Shows> callback){
		new VideoServiceTasks.GetLivesTask(callback).execute(Collections.<String,Object>emptyMap());
	}
	
	/**
	 * 观看回放
	 * @param callback
	 */
	public static void getVideos(Callback<MIP.Shows> callback){
		new VideoServiceTasks.GetVideosTask(callback).execute(Collections.<String,Object>emptyMap());
	}

}
