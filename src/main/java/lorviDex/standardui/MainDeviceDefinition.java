/*
 * Presenter for the standard desk, built on StandardData made from the game state. It lists the
 * menu sections, and it supplies the main menu descriptor, the layout info and the LayoutFactory.
 * For some compressor, bus dynamics and detector choices it picks the panel from the choice's
 * index and slot, and it hands other indexes to MixerPresenter.
 */
package lorviDex.standardui;

import lorviDex.busdynamics.BusDynamicsPanel;
import lorviDex.choice.ChoiceOption;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.detector.DetectorBand;
import lorviDex.ducker.DuckerLayout;
import lorviDex.ducker.DuckerPanel;
import lorviDex.element.Element;
import lorviDex.switching.NamedItem;
import lorviDex.keys.KeyTable;
import lorviDex.layout.LayoutInfo;
import lorviDex.menu2.MenuBase;
import lorviDex.node.LayoutProvider;
import lorviDex.panel.BasePanel;
import lorviDex.mixerui.MixerPresenter;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.standarddata.StandardData;
import lorviDex.standardpages.TargetPage;
import lorviDex.standardpanels.AltExpanderPanel;
import lorviDex.standardpanels.CompressorPanel;
import lorviDex.standardpanels.ExpanderPanel;
import lorviDex.standardpanels.OptoCompressorPanel;
import lorviDex.state.GameState;
import lorviDex.util.Values;

import java.util.List;

public class MainDeviceDefinition extends MixerPresenter {

	public MainDeviceDefinition(GameState amxExpressionReference) {
		super(new StandardData(amxExpressionReference));
	}

	@Override public final List<SectionType> createMenuItems() {
		// The two insert slots share the default insert key, the second with a "b" suffix, and get
		// slot indexes 0 and 1.
		return Values.listOf(
				SectionType.overview(),
				SectionType.config(),
				SectionType.assignment(),
				SectionType.gate(),
				SectionType.insertSlot(0, KeyTable.Insert.DEFAULT.name, "INS A"),
				SectionType.parametricEq(),
				SectionType.graphicEq(),
				SectionType.dynamic(),
				SectionType.insertSlot(1, KeyTable.Insert.DEFAULT.name + "b", "INS B"),
				SectionType.sends(),
				SectionType.main() );
	}

	@Override public MenuBase createDescriptor(ScreenManager pager) {
		return new MatrixPageProvider(pager);
	}

	@Override public final LayoutInfo createLayoutInfo(ScreenManager pager) {
		return new LayoutInfo(pager);
	}

	@Override public final LayoutProvider createLayoutFactory() {
		return new LayoutFactory();
	}

	@Override public final NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> selectedItem, int currentItemIndex) {
		// Index 10 gives the opto compressor panel and 11 the plain compressor panel; for any
		// other index the choice and slot go to the superclass.
		if (selectedItem.index == 10)
			return new NamedItem("ah_fx_optotronik_sm") {
				@Override public final Element create(ScreenManager pager) {
					return new OptoCompressorPanel(pager);
				}
			};

		if (selectedItem.index == 11)
			return new NamedItem("comp") {
				@Override public final Element create(ScreenManager pager) {
					return new CompressorPanel(pager);
				}
			};

		return super.createCompressor(selectedItem, currentItemIndex);
	}

	@Override public final NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> selectedItem, int currentItemIndex) {
		// The default branch is written first but handles every index other than 7, 13 and 14.
		// Slot 0 gets a BusDynamicsPanel, and other slots go to the superclass.
		switch (selectedItem.index) {
			default:
				if (currentItemIndex != 0) return super.createBusNode(selectedItem, currentItemIndex);
				return new NamedItem(null) {
					@Override public final Element create(ScreenManager pager) {
						return new BusDynamicsPanel(pager);
					}
				};
			// Every path in case 7 returns, so nothing falls through to case 13. Slot 2 gets the
			// extended ducker layout and slot 1 the plain one, both marked available. Any other
			// slot gets a BusDynamicsPanel in ducking mode, with availability left at its default.
			case 7:
				if (currentItemIndex == 2) {
					final NamedItem<BasePanel<Control>> data;
					(data = new NamedItem(null, "ducker") {
						@Override public final Element create(ScreenManager pager) {
							final DuckerPanel ducker;
							(ducker = new DuckerPanel(pager, false)).setDucking(true);
							// The panel is switched to its extended form before the extended
							// layout wraps it.
							ducker.showExtended();
							return new DuckerLayout.Extended(pager, ducker);
						}
					}).available = true;
					return data;
				}

				if (currentItemIndex == 1) {
					final NamedItem<BasePanel<Control>> data;
					(data = new NamedItem(null, "ducker") {
						@Override public final Element create(ScreenManager pager) {
							final DuckerPanel ducker;
							(ducker = new DuckerPanel(pager, false)).setDucking(true);
							return new DuckerLayout(pager, ducker);
						}
					}).available = true;
					return data;
				}

				return new NamedItem(null, "ducker") {
					@Override public final Element create(ScreenManager pager) {
						final BusDynamicsPanel effect;
						(effect = new BusDynamicsPanel(pager)).setDucking(true);
						return effect;
					}
				};

			case 13:
				// Indexes 13 and 14 pick the two expander panels whatever the slot.
				return new NamedItem("expander") {
					@Override public final Element create(ScreenManager pager) {
						return new ExpanderPanel(pager);
					}
				};
			case 14:
				return new NamedItem("expander") {
					@Override public final Element create(ScreenManager pager) {
						return new AltExpanderPanel(pager);
					}
				};
		}
	}

	@Override public NamedItem<BasePanel<BandShape>> createDetectorProcessor(ChoiceOption<String> info, int index) {
		// Index 4 builds a filter bank whose bands are DetectorBands on each effect node's source;
		// other indexes go to the superclass.
		if (info.index == 4)
			return super.createFilterBank(info, index, effectNode -> new DetectorBand(effectNode.getSource()));

		return super.createDetectorProcessor(info, index);
	}

	@Override public final boolean isSupported(ScreenManager pager, int targetNode) {
		final TargetPage page;
		(page = new TargetPage(pager, targetNode)).toolbar.setEnabled(false);
		page.show();
		return true;
	}

}
