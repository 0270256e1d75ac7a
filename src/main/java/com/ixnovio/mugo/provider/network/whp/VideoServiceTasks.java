/*
 * Background tasks that fetch show lists from the video service: GetLivesTask calls getLives and
 * GetVideosTask calls getVideos. Each goes through a blocking stub on the task's channel and sends
 * an empty default MIP.Shows as the request. The parameter map is not read. Failures print a stack
 * trace and then rethrow, wrapping anything other than WormholeException in a RuntimeException.
 */
package com.ixnovio.mugo.provider.network.whp;

import com.ixnovio.mugo.MIP;

import java.util.Map;

import org.prinelix.relativity.task.AbstractAsyncTask;
import org.prinelix.relativity.task.Callback;
import org.prinelix.wormhole.core.WormholeException;

public class VideoServiceTasks {

	/**
	 * 获得直播
	 */
	public static class GetLivesTask extends
			AbstractAsyncTask<MIP.Shows> {

		public GetLivesTask(Callback<MIP.Shows> callback) {
			super(callback);
		}

		@Override
		protected MIP.Shows doTask(Map<String, Object> map) {
			try {
				MIP.VideoService.BlockingInterface service = MIP.VideoService.newBlockingStub(getChannel());
			
				return service.getLives(getChannel().newRpcController(), MIP.Shows.getDefaultInstance());
			} catch (WormholeException e) {
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	/**
	 * 获得回放
	 */
	public static class GetVideosTask extends
			AbstractAsyncTask<MIP.Shows> {

		public GetVideosTask(Callback<MIP.Shows> callback) {
			super(callback);
		}

		@Override
		protected MIP.Shows doTask(Map<String, Object> map) {
			try {
				MIP.VideoService.BlockingInterface service = MIP.VideoService.newBlockingStub(getChannel());
				
				// Same request as getLives; only the service method differs.
				return service.getVideos(getChannel().newRpcController(), MIP.Shows.getDefaultInstance());
			} catch (WormholeException e) {
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}


}
