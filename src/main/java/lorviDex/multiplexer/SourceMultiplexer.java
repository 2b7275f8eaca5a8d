/*
 * Keeps source routing in step between local parameters and a remote path-based surface. Two
 * handlers registered on the output take messages for the path strings stored under keys 2826 and
 * 2825. Depending on the target number's range, they write the source type and index into a rack
 * slot, a channel strip's first link or the routing matrix. Listeners on strip link index
 * parameters and matrix references work the other way, sending path 2826 commands, or path 2825
 * when the type is 0. dispatchSource sends routing for rack targets.
 */
package lorviDex.multiplexer;

import lorviDex.assembler.Assembler;
import lorviDex.strips.ChannelStrip;
import lorviDex.command.CommandBuilder;
import lorviDex.audio.AudioContext;
import lorviDex.control.ControlRegistry;
import lorviDex.message.Message;
import lorviDex.options.LinkBase;
import lorviDex.options.Ref;
import lorviDex.messages.MessageFactory;
import lorviDex.param.ParameterListener;
import lorviDex.protocol.RouteEvent;
import lorviDex.rack.Rack;
import lorviDex.rack.RackSlot;
import lorviDex.records.RecordEnvelope;
import lorviDex.records.RouteSettings;
import lorviDex.session.BaseSession;
import lorviDex.state.RouteState;
import lorviDex.stub.NoOpParameters;
import lorviDex.surface.CustomSurface;
import lorviDex.util.BitFlags;

import java.util.Iterator;
import java.util.List;

@CustomSurface(name = "sourceMultiplex")
public class SourceMultiplexer
{
	/**
	 * Target ranges used by both handlers: from CONTROL_BASE up addresses rack slots, SOURCE_BASE
	 * to CONTROL_BASE - 1 addresses strips by number, 6656 to SOURCE_BASE - 1 goes to the routing
	 * matrix, and lower targets are ignored.
	 */
	private static final int SOURCE_BASE = 8192;
	/**
	 * Added to a channel index in sendChannel; index 3 gives 8259.
	 */
	private static final int SOURCE_OFFSET = 8256;
	private static final int CONTROL_BASE = 11008;
	public final ControlRegistry output;
	public final AudioContext config;
	final Rack bank;
	/**
	 * Null when optionSource() returned null. The constructor and the handlers then skip all
	 * matrix work. bank behaves the same way for rack targets.
	 */
	final RoutingMatrix controller;
	private static final String NAME = "SignalSourceMultiplexer";


	public SourceMultiplexer( final AudioContext context )
	{
		this.config  = context;
		this.output = context.controls();

		// Both casts require the context to supply these exact types or null; any other type
		// throws ClassCastException here.
		this.controller = ( RoutingMatrix ) context.optionSource();
		this.bank = ( Rack ) context.effects;


		this.output.register( new ChannelHandler( ( byte ) 0 ) );
		this.output.register( new SecondaryHandler( ( byte ) 0 ) );

		final ChannelStrip[] channels = context.channels;

		// Only the first link of each strip gets a listener, and strips without links are skipped.
		for( ChannelStrip strip : channels )
		{
			final LinkBase[] links =
				( strip = strip ).config.links();

			if( links.length == 0 )
			{
				continue;
			}

			( links[ 0 ] ).indexParam()
			              .addListener( new ChannelListener( strip, ( byte ) 0 ) );
		}

		// busLists holds lists of Ref. Every ref gets a listener on its sourceIndex, which sends
		// that ref's routing when the index changes.
		if( this.controller != null )
		{
			final Iterator iterator = this.controller.busLists.iterator();

			while( iterator.hasNext() )
			{
				for( Ref ref : ( List<Ref> ) iterator.next() )
				{
					( ref = ref ).sourceIndex()
					             .addListener( new SignalListener( ref, ( byte ) 0 ) );
				}
			}
		}
	}


	/**
	 * target is the rack slot's remote number: index 2 gives 11010. Type 0 sends a clear on path
	 * 2825 and then the channel with 0. Type 5 builds a RouteSettings record. Any other type sends
	 * value/type/target on path 2826 and then the channel with 22.
	 */
	private void dispatchSource( final int index, final int value, final int type )
	{
		final int target = index + CONTROL_BASE;

		if( type == 0 )
		{
			this.output.send( CommandBuilder.build( this
				.config.paths.get( 2825 ) + "/0/0/" + target ) );
			this.sendChannel( index, 0 );
		}
		else if( type == 5 )
		{
			final BaseSession session;

			// When the session reports ready, type 5 sends nothing at all, not even the
			// sendChannel call.
			if( ( session = this.config.getStateSource() ).isReady() )
			{
				return;
			}

			// type 5 goes out as a route record instead of a path command
			final MessageFactory factory = ( ( RouteState ) session.getConfig() ).factory;
			// Slot 14 is registered with RouteSettings::new in both factories, which makes this
			// cast hold. All fields are set before the record is wrapped.
			final RouteSettings routeSettings =
				( RouteSettings ) factory.registry.create( 14 );
			routeSettings.sourceIndex = value;
			routeSettings.mode = 43;
			routeSettings.targetIndex = index;
			routeSettings.group = 24;
			routeSettings.channel = index;
			// createField(3) returns a fresh RecordEnvelope on the same registry. The output must
			// be an Assembler to send records, or the cast fails.
			final RecordEnvelope lifecyclePayload;
			( lifecyclePayload = ( RecordEnvelope ) factory
				.createField( 3 ) ).record =
				routeSettings;
			( ( Assembler ) this.output ).sendRecord( lifecyclePayload );

			this.sendChannel( index, 0 );
		}
		else
		{
			this.output.send( CommandBuilder.build( this
				.config.paths.get( 2826 ) + "/" + value + "/" + type + "/" + target ) );
			this.sendChannel( index, 22 );
		}
	}


	/**
	 * Command form is path/index/value/(index + 8256). Example: index 3 and value 22 give
	 * .../3/22/8259.
	 */
	public final void sendChannel( final int index, final int value )
	{
		this.output.send( CommandBuilder.build( this
			.config.paths.get( 2826 ) + "/" + index + "/" + value + "/" + ( index + SOURCE_OFFSET ) ) );
	}


	/**
	 * Writes type to the first link's type parameter and index to its index parameter, passing
	 * null as the setter. ChannelListener acts only on a non-null setter. The asserts run only
	 * when assertions are enabled.
	 */
	private static void updateState( final int high, final int low, final LinkBase[] links )
	{
		if( links.length == 0 )
		{
			return;
		}

		final LinkBase link = links[ 0 ];
		assert link.typeParam() != null;
		assert link.indexParam() != null;

		link.typeParam().setValue( high, null );
		link.indexParam().setValue( low, null );
	}

	final class ChannelHandler extends NoOpParameters
	{
		@Override
		public final String getAddress()
		{
			return String.valueOf(
                SourceMultiplexer.this.config.paths.get( 2826 ) );
		}


		@Override
		public final void apply( final Message message )
		{
			// Only the first event is read, and it must be a RouteEvent. Examples: target 11010
			// sets rack slot 2, target 8195 updates the strip numbered 3, and target 7000 goes to
			// the routing matrix.
			final RouteEvent event = ( RouteEvent ) message.events[ 0 ];
			final byte index = event.sourceIndex;
			final byte type = event.sourceType;
			final int id = event.target;

			if( id >= CONTROL_BASE )
			{
				if( SourceMultiplexer.this.bank == null )
				{
					return;
				}

				final RackSlot slot =
					SourceMultiplexer.this.bank.racks[ id - CONTROL_BASE ];
				// routeSource receives the event's type and routeTarget its index, both boxed to
				// Integer.
				slot.routeSource.setValue( Integer.valueOf( type ), null );
				slot.routeTarget.setValue( Integer.valueOf( index ), null );
			}
			else if( id >= SOURCE_BASE )
			{
				final int targetChannel = id - SOURCE_BASE;

				// Stops at the first strip with a matching number; if no strip matches, the event
				// is dropped.
				for( ChannelStrip channel : SourceMultiplexer.this.config.channels )
				{
					if( channel.target.number == targetChannel )
					{
						updateState( type, index, channel.config.links() );
						return;
					}

				}
			}
			else if( id >= 6656 )
			{
				if( SourceMultiplexer.this.controller == null )
				{
					return;
				}

				SourceMultiplexer.this.controller.route( id, type, index );
			}
		}

		private ChannelHandler() {}

		ChannelHandler( final byte unused )
		{
			this();
		}
	}


	final class SecondaryHandler extends NoOpParameters
	{
		@Override
		public final String getAddress()
		{
			return String.valueOf(
                SourceMultiplexer.this.config.paths.get( 2825 ) );
		}


		@Override
		public final void apply( final Message message )
		{
			// Uses the same range dispatch as ChannelHandler, but resets every target to type 0
			// and index 0 instead of copying values from the event.
			final int id = ( ( RouteEvent ) message.events[ 0 ] ).target;

			if( id >= CONTROL_BASE )
			{
				if( SourceMultiplexer.this.bank == null )
				{
					return;
				}

				RackSlot slot =
					SourceMultiplexer.this.bank.racks[ id - CONTROL_BASE ];
				slot.routeSource.setValue( 0, ( Object ) null );
				slot.routeTarget.setValue( 0, ( Object ) null );
			}
			else if( id >= SOURCE_BASE )
			{
				final int targetChannel = id - SOURCE_BASE;

				for( ChannelStrip channel : SourceMultiplexer.this.config.channels )
				{
					if( channel.target.number == targetChannel )
					{
						updateState( 0, 0, channel.config.links() );
						return;
					}
				}

			}
			else if( id >= 6656 )
			{
				if( SourceMultiplexer.this.controller == null )
				{
					return;
				}

				SourceMultiplexer.this.controller.route( id, 0, 0 );
			}
		}

		private SecondaryHandler() {}

		SecondaryHandler( final byte unused )
		{
			this();
		}
	}


	/**
	 * Sends a ref's current routing when its sourceIndex changes with a non-null setter.
	 */
	final class SignalListener implements ParameterListener
	{
		final Ref ref;

		@Override
		public final void dataChanged( final Object value, final Object setter )
		{
			final Integer v = ( Integer )value;

			if( setter != null )
			{
				// Type and index are read back from the ref rather than taken from the value
				// argument.
				int source = this.ref.sourceType().getValue();
				final int encodedIndex = this.ref.sourceIndex().getValue();

				int target = encodedIndex;
				// a set top bit moves the index on to the next source type
				if( BitFlags.isSet( encodedIndex, 31 ) )
				{
					// Keeps the low 31 bits when BitFlags.isSet reports bit 31. Example: encoded
					// index 0x80000005 with type 1 sends index 5 with type 2.
					target = encodedIndex & 2147483647;
					++source;
				}


				// The type is tested after the bump, and type 0 sends the clear form path/0/0/id
				// on path 2825.
				if( source == 0 )
				{
					this.outer().output.send( CommandBuilder.build( this.outer()
						.config.paths.get( 2825 ) + "/0/0/" + this.ref.id ) );
				}
				else
				{
					this.outer()
					     .output.send( CommandBuilder.build( this.outer()
						.config.paths.get( 2826 ) + "/" + target + "/" + source + "/" + this.ref.id ) );
				}
			}
		}


		private SignalListener( final Ref ref )
		{
			this.ref = ref;
		}

		SignalListener( final Ref ref, final byte unused )
		{
			this( ref );
		}

		private SourceMultiplexer outer()
		{
			return SourceMultiplexer.this;
		}
	}


	/**
	 * Sends a strip's first link out to the surface when its index changes with a non-null setter.
	 * It addresses the strip as target number + 8192 (strip 3 becomes 8195), which ChannelHandler
	 * maps back to the same strip.
	 */
	final class ChannelListener implements ParameterListener
	{
		private final ChannelStrip strip;

		@Override
		public final void dataChanged( final Object value, final Object setter )
		{
			final Integer v = ( Integer ) value;

			if( setter != null )
			{
				final LinkBase[] links = this.strip.config.links();
				// Both parameters are read fresh, so the command carries whatever type the link
				// holds at this moment. links[0] was present when this listener was attached.
				final int index = ( ( Integer ) links[ 0 ].indexParam().getValue() );
				final int type = ( ( Integer ) links[ 0 ].typeParam().getValue() );
				final int address = this.strip.target.number + SOURCE_BASE;

				if( type == 0 )
				{
					this.outer().output.send( CommandBuilder.build( this.outer()
						.config.paths.get( 2825 ) + "/0/0/" + address ) );
				}
				else
				{
					this.outer()
					     .output.send( CommandBuilder.build( this.outer()
						.config.paths.get( 2826 ) + "/" + index + "/" + type + "/" + address ) );
				}
			}
		}


		private ChannelListener( final ChannelStrip strip )
		{
			this.strip = strip;
		}

		ChannelListener( final ChannelStrip strip, final byte unused )
		{
			this( strip );
		}

		private SourceMultiplexer outer()
		{
			return SourceMultiplexer.this;
		}
	}
}
