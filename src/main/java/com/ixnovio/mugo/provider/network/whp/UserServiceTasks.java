/*
 * Background tasks for the user service's login, register and logout calls, each keeping the
 * locally stored WAP.LocalUser in step with the result. Login and register send the user name and
 * password and copy the returned user's name and id into a new LocalUser marked as logged in. They
 * save it with House and post USER_LOGIN_CHANGED from doTask. Logout saves a LocalUser marked as
 * logged out and posts the notification from its success and failure callbacks instead.
 * WormholeException passes through unchanged, while any other exception is wrapped in a
 * RuntimeException.
 */
package com.ixnovio.mugo.provider.network.whp;

import com.ixnovio.mugo.MIP;
import com.ixnovio.mugo.WAP;
import com.ixnovio.mugo.message.NotificationType;

import java.util.Map;

import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.relativity.storage.House;
import org.prinelix.relativity.task.AbstractAsyncTask;
import org.prinelix.relativity.task.Callback;
import org.prinelix.relativity.task.TaskFailMessage;
import org.prinelix.wormhole.core.WormholeException;
import org.prinelix.wormhole.util.ProtobufUtil;
import org.prinelix.wormhole.whp.WHP;

public class UserServiceTasks {
	
	/**
	 * Copies the server's user name and user id onto the local builder by protobuf field number, 3
	 * and 2, through ProtobufUtil.setFieldIfNotNull; the caller sets the logged-in flag
	 * afterwards.
	 */
	private static void transform(MIP.UserInfo userInfo, WAP.LocalUser.Builder user){
		ProtobufUtil.setFieldIfNotNull(user, 3, userInfo.getUserName());
		ProtobufUtil.setFieldIfNotNull(user, 2, userInfo.getUserId());
	}

	/**
	 * 登录
	 */
	public static class UserServiceLoginTask extends
			AbstractAsyncTask<WAP.LocalUser> {

		public UserServiceLoginTask(Callback<WAP.LocalUser> callback) {
			super(callback);
			// Login calls setDialogable(true) and setToastable(true), and register does the same,
			// while logout keeps the base-class defaults.
			setDialogable(true);
			setToastable(true);
		}

		@Override
		protected WAP.LocalUser doTask(Map<String, Object> map) {
			try {
				// Values come from the map filled by RPC.login; a missing entry is null and is
				// passed to setFieldIfNotNull for request fields 2 and 3.
				String userName = (String) map.get("userName");
				String password = (String) map.get("password");
				MIP.UserService.BlockingInterface service = MIP.UserService
						.newBlockingStub(getChannel());
				
				MIP.UserInfo.Builder request = MIP.UserInfo.newBuilder();
				ProtobufUtil.setFieldIfNotNull(request, 
						2, userName);
				ProtobufUtil.setFieldIfNotNull(request, 
						3, password);
				
				MIP.UserInfo userInfo = 
						service.login(getChannel().newRpcController(), request.build());
				
				WAP.LocalUser.Builder user =WAP.LocalUser.newBuilder();
				transform(userInfo,user);
				user.setLogined(true);
				WAP.LocalUser localUser=user.build();
				// The user is stored before USER_LOGIN_CHANGED is sent. Login, register and logout all
				// send the same id with no delay.
				House.save(localUser);
				NotificationCenter.sendEmptyNotificationDelayed(NotificationType.USER_LOGIN_CHANGED, 0);
				return localUser;
			} catch (WormholeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}

	}

	/**
	 * 注册
	 */
	public static class UserServiceRegisterTask extends
			AbstractAsyncTask<WAP.LocalUser> {

		public UserServiceRegisterTask(Callback<WAP.LocalUser> callback) {
			super(callback);
			setDialogable(true);
			setToastable(true);
		}

		@Override
		protected WAP.LocalUser doTask(Map<String, Object> map) {
			try {
				String userName = (String) map.get("userName");
				String password = (String) map.get("password");
				MIP.UserService.BlockingInterface service = MIP.UserService
						.newBlockingStub(getChannel());
				
				MIP.UserInfo.Builder request = MIP.UserInfo.newBuilder();
				ProtobufUtil.setFieldIfNotNull(request, 
						2, userName);
				ProtobufUtil.setFieldIfNotNull(request, 
						3, password);
				
				// Identical to login except that it calls service.register; the new account is
				// treated as logged in straight away and is saved and announced the same way.
				MIP.UserInfo userInfo = 
						service.register(getChannel().newRpcController(), request.build());
				
				WAP.LocalUser.Builder user =WAP.LocalUser.newBuilder();
				transform(userInfo,user);
				user.setLogined(true);
				WAP.LocalUser localUser=user.build();
				House.save(localUser);
				NotificationCenter.sendEmptyNotificationDelayed(NotificationType.USER_LOGIN_CHANGED, 0);
				return localUser;
			} catch (WormholeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}

	}


	/**
	 * 注销
	 */
	public static class UserServiceLogoutTask extends
			AbstractAsyncTask<WAP.LocalUser> {

		public UserServiceLogoutTask(Callback<WAP.LocalUser> callback) {
			super(callback);
		}

		@Override
		protected WAP.LocalUser doTask(Map<String, Object> map) {
			try {
				MIP.UserService.BlockingInterface service = MIP.UserService
						.newBlockingStub(getChannel());
				
				service.logout(getChannel().newRpcController(), 
						WHP.Void.getDefaultInstance());
				
				// The logged-out user is built fresh, so it carries none of the previous user's
				// name or id.
				WAP.LocalUser.Builder user =WAP.LocalUser.newBuilder();
				user.setLogined(false);
				WAP.LocalUser localUser=user.build();
				House.save(localUser);
				return localUser;
			} catch (WormholeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		
		/**
		 * USER_LOGIN_CHANGED is sent on both success and failure, so listeners hear about a logout
		 * even when the RPC failed and nothing was saved.
		 */
		@Override
		public void doSuccess(WAP.LocalUser result) {
			NotificationCenter.sendEmptyNotificationDelayed(NotificationType.USER_LOGIN_CHANGED, 0);
			// The notification is posted before the caller's callback runs, and the callback
			// receives the same LocalUser that doTask saved.
			getCallback().doSuccess(result);
		}
		
		@Override
		public void doException(TaskFailMessage message) {
			NotificationCenter.sendEmptyNotificationDelayed(NotificationType.USER_LOGIN_CHANGED, 0);
			getCallback().doException(message);
		}
	}

	
}
