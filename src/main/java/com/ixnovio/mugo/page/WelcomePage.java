package com.ixnovio.mugo.page;

import com.ixnovio.mugo.LocalSetting;
import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.PageFactory;
import com.ixnovio.mugo.R;

import org.prinelix.relativity.app.Contexts;
import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.app.RPostDelay;
import org.prinelix.relativity.app.RResources;

public class WelcomePage extends MPage{

	
	public static MPage getInstance(){
		return new WelcomePage();
	}
	
	public WelcomePage(){
		// The NOINSTACK flag is set as soon as the page is constructed, before any view or
		// lifecycle callback.
		Contexts.get().setFlag(this, Contexts.PageFlag.NOINSTACK);
	}
	
	@Override
	public int getResource() {
		return R.layout.welcome;
	}

	@Override
	protected void doPageActivityCreated() {
		// After the delay read from R.integer.slashTime, this switches to the guide on the first
		// launch (clearing the flag) and to the main page afterwards.
		RPostDelay.postDelayed(new RPostDelay.Postable() {
			@Override
			public void doPost() {
				if (LocalSetting.isFirst(getActivity())) {
					LocalSetting.setIsFirst(getActivity(), false);
					PageSwitcher.toPage(PageFactory.getGuidePage());
				} else {
					PageSwitcher.toPage(PageFactory.getMainPage());
				}
			}
		}, RResources.getInteger(R.integer.slashTime));
	}

	@Override
	public String getTitle() {
		return "欢迎页";
	}
}
