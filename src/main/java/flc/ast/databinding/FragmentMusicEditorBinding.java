package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the music editor screen. It exposes the four tool entries, the list, its empty
 * view and a clear button.
 */
public abstract class FragmentMusicEditorBinding extends ViewDataBinding {

  /** The free cutting. */
  @NonNull public final stark.common.basic.view.container.StkLinearLayout FreeCutting;

  /** The no list. */
  @NonNull public final LinearLayout NoList;

  /** The one synthesis. */
  @NonNull public final stark.common.basic.view.container.StkLinearLayout OneSynthesis;

  /** The transfer speed. */
  @NonNull public final stark.common.basic.view.container.StkLinearLayout TransferSpeed;

  /** The voice change. */
  @NonNull public final stark.common.basic.view.container.StkLinearLayout VoiceChange;

  /** The my records list. */
  @NonNull public final stark.common.basic.view.container.StkRecycleView srMyRecordsList;

  /** The clear empty view. */
  @NonNull public final android.widget.TextView tvClearEmpty;

  /**
   * Instantiates a new fragment music editor binding.
   *
   * @param _bindingComponent the bindingComponent
   * @param _root the root
   * @param _localFieldCount the localFieldCount
   * @param FreeCutting the free cutting
   * @param NoList the no list
   * @param OneSynthesis the one synthesis
   * @param TransferSpeed the transfer speed
   * @param VoiceChange the voice change
   * @param srMyRecordsList the sr my records list
   * @param tvClearEmpty the tv clear empty
   */
  public FragmentMusicEditorBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      stark.common.basic.view.container.StkLinearLayout FreeCutting,
      LinearLayout NoList,
      stark.common.basic.view.container.StkLinearLayout OneSynthesis,
      stark.common.basic.view.container.StkLinearLayout TransferSpeed,
      stark.common.basic.view.container.StkLinearLayout VoiceChange,
      stark.common.basic.view.container.StkRecycleView srMyRecordsList,
      android.widget.TextView tvClearEmpty) {
    // The base class receives the field count; the views are only kept as final fields here.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are set once in the constructor and never reassigned, so they stay valid for the
    // binding's lifetime.
    this.FreeCutting = FreeCutting;
    this.NoList = NoList;
    this.OneSynthesis = OneSynthesis;
    this.TransferSpeed = TransferSpeed;
    this.VoiceChange = VoiceChange;
    this.srMyRecordsList = srMyRecordsList;
    this.tvClearEmpty = tvClearEmpty;
  }
}
