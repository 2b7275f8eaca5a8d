/*
 * Builds the parameter model for two SD card recorders, plus a shared card-type parameter and a
 * link flag, all created through the context factory and registered with the context registry.
 * Each Recorder takes status values from its "$stat" paths and sends commands through its "$ctl"
 * paths, and implements Track so a generic transport surface can drive it. Button presses in
 * press() only write command strings into the control parameter. Changes to the transport state
 * come back through dataChanged into the mode parameter, which is handed to a TrackModeBinding.
 * Marker names are mirrored into a fixed slot array of parsed hex values.
 */
package lorviDex.cards;

import lorviDex.util.HexCodec;
import lorviDex.convert.Context;
import lorviDex.options.Option;
import lorviDex.convert.Converter;
import lorviDex.derived.Derived;
import lorviDex.derived.ParamPair;
import lorviDex.values.SelectorFlag;
import lorviDex.track.Track;
import lorviDex.track.TrackEntry;
import lorviDex.track.TrackModeBinding;
import lorviDex.track.Value;
import lorviDex.value.ParamInfo;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.binding3.ChannelNameCollector;
import lorviDex.mirror.MappedArray;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.help.HelpInfo;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.mixer.MixerContext;
import lorviDex.lists.ObservableList;
import lorviDex.surface.CustomSurface;

import java.util.Arrays;

/**
 * Aggregates all wlive sd card recorders.
 */
@CustomSurface(name = "cards")
public class Cards {
	public final Parameter<String> typeState;
	/**
	 * Fixed at two entries; the constructor fills every slot, passing the index as the id, which
	 * becomes the 1-based number in each recorder's parameter paths.
	 */
	public final Recorder[] recorders = new Recorder[2];
	public final SyncLink sync;
	/**
	 * Possible values for typeState; only TYPE_LIVE is used here, as its default.
	 */
	public static final String TYPE_LIVE = "WLIVE", TYPE_DANTE = "WDANTE";


	public Cards( MixerContext ctx ) {
		final ControlRegistry reg = ctx.registry();
		this.typeState = ctx.factory.create( "cards.$type", TYPE_LIVE, new Option[0] );
		reg.register( this.typeState );
		this.sync = new SyncLink( ctx );
		for ( int i = 0; i < this.recorders.length; i++ )
			this.recorders[i] = new Recorder( ctx, i );
	}


	/**
	 * Presents the "$sdlink" string parameter, which defaults to "IND", as a Boolean through a
	 * SelectorFlag over a two-entry ChoiceBinding with "IND" at index 0 and "PAR" at index 1.
	 */
	public final static class SyncLink {
		public Parameter<Boolean> linked;

		public SyncLink( MixerContext ctx ) {
			ControlRegistry reg = ctx.registry();
			Parameter<String> p = ctx.factory.create( "cards.wlive.$sdlink", "IND", new Option[0] );
			reg.register( p );
			this.linked = new SelectorFlag( new ChoiceBinding( p, new String[] {"IND", "PAR"}, (Context) null ), 1, 0 );
		}
	}


	public static final class Recorder implements ParameterListener, Track {
		/**
		 * Has 100 entries, zero-filled in the constructor and then kept in step with markerNames
		 * by a MappedArray.
		 */
		public final Integer[] markerSlots = new Integer[100];
		public final ObservableList<String> sessionNames = new ObservableList<>(), markerNames = new ObservableList<>();

		public final Parameter<String> transportState;
		public final Parameter<String> sdState;
		public final Parameter<Integer> eventTime, sdFree, sdSize, sessions, markers, sessionLen, sessionPos, markerPos;
		private final Parameter<Integer> progress;
		public final Parameter<String> tracks, rate;
		public final Parameter<Integer> start, stop;
		public final Parameter<String> errorMessage;
		public final Parameter<Integer> errorCode;
		public final Parameter<String> control; // STOP, PLAY, PPAUSE, REC
		public final Parameter<Integer> setMarker;
		private final Parameter<Integer> startTime;
		private final Parameter<ParamInfo> sessionList;

		/**
		 * Returned by the Track value accessors; no second or third value exists, and those
		 * accessors return null.
		 */
		public final Parameter<Value> firstValue = Observables.of( new Value() ), sixthValue = Observables.of( new Value() ),
				seventhValue = Observables.of( new Value() ), fifthValue = Observables.of( new Value() ),
				fourthValue = Observables.of( new Value() );

		/**
		 * Set only by applyTransport: 1 for PLAY, 2 for PPAUSE, 3 for REC, and 0 for any other
		 * state.
		 */
		private final Parameter<Integer> mode = Observables.of( 0 );


		public Recorder( MixerContext ctx, int id ) {
			final ControlRegistry reg = ctx.registry();
			// For id 0 this gives "cards.wlive.1.$stat" and "cards.wlive.1.$ctl"; status values
			// live under the first, commands under the second.
			String pStat = "cards.wlive." + (id+1) + ".$stat";
			String pCtl = "cards.wlive." + (id+1) + ".$ctl";

			this.sdState = ctx.factory.create( pStat+".sdstate", "NONE", new Option[0] );
			reg.register( this.sdState );

			this.transportState = ctx.factory.create( pStat+".state", "STOP", new Option[0] );
			reg.register( this.transportState );

			this.eventTime = ctx.factory.create( pStat+".etime", 0 );
			reg.register( this.eventTime );

			this.sdFree = ctx.factory.create( pStat+".sdfree", 0 );
			reg.register( this.sdFree );

			this.sdSize = ctx.factory.create( pStat+".sdsize", 0 );
			reg.register( this.sdSize );

			this.sessions = ctx.factory.create( pStat+".sessions", 0 );
			reg.register( this.sessions );

			this.markers = ctx.factory.create( pStat+".markers", 0 );
			reg.register( this.markers );

			this.sessionLen = ctx.factory.create( pStat+".sessionlen", 0 );
			reg.register( this.sessionLen );

			// Kept local and exposed only through sessionPos, which pairs it with the opensession
			// command.
			Parameter<Integer> sp = ctx.factory.create( pStat+".sessionpos", 0 );
			reg.register( sp );

			// Bound under a "#def"-prefixed path with a Converter; applyTransport sets it to null
			// whenever the transport is not playing, paused or recording.
			this.sessionList = Observables.bind( reg, "#def" + pStat + ".sessionlist", new ParamInfo(), Converter.create() );
			reg.register( this.sessionList );

			Parameter<Integer> mp = ctx.factory.create( pStat+".markerpos", 0 );
			reg.register( mp );

			Observables ml = Observables.bind( reg, "#def" + pStat + ".markerlist", new ParamInfo(), Converter.create() );
			reg.register( ml );

			this.tracks = ctx.factory.create( pStat+".tracks", "32", new Option[0] );
			reg.register( this.tracks );

			this.rate = ctx.factory.create( pStat+".rate", "48", new Option[0] );
			reg.register( this.rate );

			this.start = ctx.factory.create( pStat+".start", 0 );
			reg.register( this.start );

			this.stop = ctx.factory.create( pStat+".stop", 0 );
			reg.register( this.stop );

			this.errorMessage = ctx.factory.create( pStat + ".errormessage", "", new Option[0] );
			reg.register( this.errorMessage );

			this.errorCode = ctx.factory.create( pStat + ".errorcode", 0 );
			reg.register( this.errorCode );

			this.control = ctx.factory.create( pCtl + ".control", "", new Option[0] );
			reg.register( this.control );

			Parameter<Integer> openSess = ctx.factory.create( pCtl+".opensession", 0 );
			reg.register( openSess );

			this.setMarker = ctx.factory.create( pCtl+".setmarker", 0 );
			reg.register( this.setMarker );

			Parameter<Integer> gotoMarker = ctx.factory.create( pCtl+".gotomarker", 0 );
			reg.register( gotoMarker );

			this.startTime = ctx.factory.create( pCtl+".stime", 0 );
			reg.register( this.startTime );

			// Built after sessionLen and eventTime exist, and also used as the Track's progress().
			this.progress = new Derived.Fraction( this.sessionLen, this.eventTime );
			// Each position pairs a status value with its $ctl command (opensession, gotomarker),
			// so the status and command sides stay distinct parameters.
			this.sessionPos = new Derived.Linked( new ParamPair<>( sp, openSess ) );
			this.markerPos = new Derived.Linked( new ParamPair<>( mp, gotoMarker ) );

			// The listener is added before the first applyTransport so mode matches the current
			// state at construction and then follows every later change; the initial call passes
			// null as the old value.
			this.transportState.addListener( this );
			new TrackModeBinding( this, this.mode );
			applyTransport( this.transportState.get(), null );

			new ChannelNameCollector( this.sessionList, this.sessionNames );
			new ChannelNameCollector( ml, this.markerNames );

			// Any change in marker count resets the marker list to null.
			this.markers.addListener( (i, o) -> ml.set( null, null ) );

			// Filled before the MappedArray is attached, so slots with no marker name read 0
			// rather than null.
			Arrays.fill( this.markerSlots, 0 );
			// Null names map to 0; other names are parsed with HexCodec.parseHex.
			new MappedArray<>( this.markerNames, this.markerSlots, s -> s == null ? 0 : HexCodec.parseHex( s ) );
		}


		@Override
		public final boolean hasTransport() {
			return true;
		}


		@Override
		public final void setStartTime( int v ) {
			// Writes the $ctl.stime command and then moves markerPos to 100, with this recorder as
			// the source of both changes.
			this.startTime.set( v, this );
			this.markerPos.set( 100, this );
		}


		@Override
		public final Parameter<Value> firstValue() {
			return this.firstValue;
		}


		@Override
		public final Parameter<Value> secondValue() {
			return null;
		}


		@Override
		public final Parameter<Value> thirdValue() {
			return null;
		}


		@Override
		public final Parameter<Value> fourthValue() {
			return this.fourthValue;
		}


		@Override
		public final Parameter<Value> fifthValue() {
			return this.fifthValue;
		}


		@Override
		public final Parameter<Value> sixthValue() {
			return this.sixthValue;
		}


		@Override
		public final Parameter<Value> seventhValue() {
			return this.seventhValue;
		}


		@Override
		public final void dataChanged( Object o, Object old ) {
			applyTransport( (String) o, old );
		}


		private void applyTransport( String s, Object old ) {
			// s must be non-null, because a switch on a String cannot take null.
			switch ( s ) {
			case "PLAY":
				this.mode.set( 1, old );
				break;
			case "PPAUSE":
				this.mode.set( 2, old );
				break;
			case "REC":
				this.mode.set( 3, old );
				break;
			// Covers "STOP" and any unlisted string: mode becomes 0 and the session list is reset.
			default:
				this.mode.set( 0, old );
				this.sessionList.set( null, null );
				break;
			}
		}


		@Override
		public final void press( int id ) {
			// Ids 5 and 6 step markerPos within 0 to markers-1; e.g. with 3 markers at position 2,
			// id 6 does nothing and id 5 moves to 1. Ids 0 to 2 only send commands; transportState
			// changes only when the status comes back. Other ids are ignored.
			switch ( id ) {
			case 5:
				if ( this.markerPos.get() > 0 )
					this.markerPos.set( this.markerPos.get() - 1, this );
				break;
			case 6:
				if ( this.markerPos.get() < this.markers.get() - 1 )
					this.markerPos.set( this.markerPos.get() + 1, this );
				break;
			case 0: // STOP
				this.control.set( "STOP", this );
				break;
			case 1: // PLAY/PPAUSE
				// PLAY becomes PPAUSE; STOP, PPAUSE or REC all send PLAY.
				if ( this.transportState.get().equals( "PLAY" ) )
					this.control.set( "PPAUSE", this );
				else
					this.control.set( "PLAY", this );
				break;
			case 2: // REC
				// REC is sent only when not already recording; pressing it again does not stop
				// recording.
				if ( !this.transportState.get().equals( "REC" ) )
					this.control.set( "REC", this );
				break;
			}
		}


		@Override
		public final void release( int v ) {
		}


		@Override
		public final Parameter<String> title() {
			// This recorder supplies no title, selection, strip or entry list, so these accessors
			// return null.
			return null;
		}


		@Override
		public final Parameter<Integer> selection() {
			return null;
		}


		@Override
		public final ChannelStrip strip( DataSource<?> sc ) {
			return null;
		}


		@Override
		public final ObservableList<? extends TrackEntry> entries() {
			return null;
		}


		@Override
		public final HelpInfo[] helpInfos() {
			return new HelpInfo[0];
		}


		@Override
		public final Parameter<Integer> length() {
			// The Track timeline uses sessionLen as length and eventTime as position, which are
			// also the inputs to progress.
			return this.sessionLen;
		}


		@Override
		public final Parameter<Integer> position() {
			return this.eventTime;
		}


		@Override
		public final Parameter<Integer> progress() {
			return this.progress;
		}

	}

}
