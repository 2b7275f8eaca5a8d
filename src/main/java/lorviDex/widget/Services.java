package lorviDex.widget;

import lorviDex.channel6.DataSource;
import lorviDex.model.Engine;
import lorviDex.screen.ScreenManager;

/**
 * What a widget reaches of the running app through its screen: the session as it is when this is
 * made.
 */
public final class Services
{
	public final Session session;

	public Services(ScreenManager screen)
	{
		Engine.Session s = screen.engine == null ? null : screen.engine.getSession();
		session = new Session(s == null ? null : s.getDataSource());
	}

	/** The session's mixer data; null while no mixer is connected. */
	public static final class Session
	{
		public final DataSource<?> dataSource;

		Session(DataSource<?> dataSource)
		{
			this.dataSource = dataSource;
		}
	}
}
