/*
 * Background tasks that report this install to the app service. Both build the same MIP.App
 * request from the root activity's package name and version code, with platform android. Each then
 * opens a blocking stub on the task's channel and makes one call. RegisterTask returns the
 * server's MIP.App reply, while InvokeTask discards the reply and returns null. Both call
 * setDialogable(false).
 */
package com.ixnovio.mugo.provider.network.whp;

import com.ixnovio.mugo.MIP;

import java.util.Map;

import org.prinelix.relativity.app.ActivityManager;
import org.prinelix.relativity.task.AbstractAsyncTask;
import org.prinelix.relativity.task.Callback;
import org.prinelix.relativity.util.Packages;
import org.prinelix.wormhole.core.WormholeException;
import org.prinelix.wormhole.whp.WHP;

public class AppServiceTasks {

	public static class RegisterTask extends
			AbstractAsyncTask<MIP.App> {

		public RegisterTask(Callback<MIP.App> callback) {
			super(callback);
			setDialogable(false);
		}

		@Override
		protected MIP.App doTask(Map<String, Object> map) {
			try {
				MIP.App.Builder request = MIP.App.newBuilder();
				// The version code is parsed with Integer.valueOf, so a non-numeric value throws
				// NumberFormatException, which the generic catch wraps in a RuntimeException.
				request.setVersion(Integer.valueOf(Packages
						.getVerCode(ActivityManager.getRootFragmentActivity())));
				request.setPackageName(Packages
						.getPackageName(ActivityManager.getRootFragmentActivity()));
				request.setPlatform(MIP.App.Platform.android);

				MIP.AppService.BlockingInterface service = MIP.AppService
						.newBlockingStub(getChannel());
				return service.appRegister(getChannel()
						.newRpcController(), request.build());
			} catch (WormholeException e) {
				// WormholeException is rethrown unchanged so its own type reaches the caller of
				// doTask; every other exception is wrapped in a RuntimeException that keeps its
				// message and cause.
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	public static class InvokeTask extends
			AbstractAsyncTask<WHP.Void> {

		public InvokeTask(Callback<WHP.Void> callback) {
			super(callback);
			setDialogable(false);
		}

		@Override
		protected WHP.Void doTask(Map<String, Object> map) {
			try {
				MIP.App.Builder request = MIP.App.newBuilder();
				request.setVersion(Integer.valueOf(Packages
						.getVerCode(ActivityManager.getRootFragmentActivity())));
				request.setPackageName(Packages
						.getPackageName(ActivityManager.getRootFragmentActivity()));
				request.setPlatform(MIP.App.Platform.android);

				MIP.AppService.BlockingInterface service = MIP.AppService
						.newBlockingStub(getChannel());
				service.appInvoke(getChannel().newRpcController(),
						request.build());
				// There is no response object to hand back, so success is signalled only by the
				// call returning without throwing.
				return null;
			} catch (WormholeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}
}
