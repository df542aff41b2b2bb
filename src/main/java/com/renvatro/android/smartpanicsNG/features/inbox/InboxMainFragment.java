/*
 * Runs the inbox screen. Messages are loaded through GetInboxMessagesUseCase on every resume and
 * shown in InboxAdapter. A tapped message opens as a message page, or, when it has an event id and
 * getRxtNspip or getRxtNspsms is "1", as an event detail after fetching that event. An unread
 * message is first marked read through UpdateMessageStateUseCase. Selected messages are archived
 * in one batch after DeleteWarningDialogFragment confirms, and each result reports to
 * onDeletingFinished, which shows a single summary once all have answered.
 */
package com.renvatro.android.smartpanicsNG.features.inbox;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail.IamHereDetailFragment;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.model.Evento;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.inbox.entity.MessageEntity;
import com.renvatro.android.smartpanicsNG.features.inbox.usecase.GetEventoUseCase;
import com.renvatro.android.smartpanicsNG.features.inbox.usecase.GetInboxMessagesUseCase;
import com.renvatro.android.smartpanicsNG.features.inbox.usecase.UpdateMessageStateUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InboxMainFragment extends Fragment implements DeleteWarningDialogFragment.OnDeleteListener {


    private static final String TAG = "InboxMainFragment";
    private RelativeLayout mLayLoading;
    private RelativeLayout mLayRetry;
    private Button mBtnRetry;

    private RecyclerView rvInbox;
    private CardView mBtnArchive;
    private CardView btnVolver;
    private CardView cvNoInbox;

    private InboxAdapter mInboxAdapter;
    private GetInboxMessagesUseCase mGetInboxMessagesUseCase;
    private GetEventoUseCase mGetEventoUseCase;
    private UpdateMessageStateUseCase mUpdateMessageStateUseCase;

    /**
     * The same list object handed to the adapter, so removing archived entries here also removes
     * them from the adapter.
     */
    private List<MessageEntity> mCurrentListMessages;
    /**
     * Rebuilt from the selected flags on every icon tap and null until the first tap. Its size is
     * the number of archive results onDeletingFinished waits for.
     */
    private List<MessageEntity> mCurrentSelectedMessages;
    /**
     * The last event fetched by getEvent. markMessageEventRead opens it from here after marking
     * the message read.
     */
    private Evento mCurrentEvent;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Counts archive requests finished in the current batch, whether they succeeded or failed;
     * onDeleteClick resets it.
     */
    private int mCountDelete;
    /**
     * Set when any archive in the batch fails, which selects the error toast over the success
     * toast.
     */
    private boolean mHasErrorDeleting;

    public static InboxMainFragment newInstance() {
        return new InboxMainFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The id is stored in the application rather than in a field, so it stays pending until a
        // loaded list contains it. When the key is missing, null is passed, replacing any earlier
        // pending id.
        Bundle args = getArguments();
        if (args != null) {
            String messageIdToOpen = args.getString("message_id", null);
            RenvaTroApplication app = RenvaTroApplication.getAppContext();
            app.setPendingInboxMessage(messageIdToOpen);
        }

        Log.d(TAG, "onCreate");

        // All three use cases work on the io scheduler and deliver results on the main thread, so
        // the observers below can touch views directly.
        mGetEventoUseCase = new GetEventoUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mGetInboxMessagesUseCase = new GetInboxMessagesUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mUpdateMessageStateUseCase = new UpdateMessageStateUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_inbox_main, container, false);
    }

    void initViews(View view) {
        mLayLoading = view.findViewById(R.id.view_loading);
        mLayRetry = view.findViewById(R.id.view_retry);
        mBtnRetry = view.findViewById(R.id.btn_retry);

        rvInbox = view.findViewById(R.id.rvInbox);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        mBtnArchive = view.findViewById(R.id.inbox_button_archive);
        btnVolver = view.findViewById(R.id.btnVolver);
        cvNoInbox = view.findViewById(R.id.cvNoInbox);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // Si esta en main activity, ocultamos el boton volver.
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            btnVolver.setVisibility(View.GONE);
        }

        mInboxAdapter = new InboxAdapter(getActivity(), mBtnArchive, new InboxAdapter.IOnClick() {

            @Override
            public void onEventoClick(int position) {
                // A message with an event id and a getRxtNspip or getRxtNspsms value of "1" goes
                // through getEvent to the event detail. Every other message opens as a plain
                // message, including one with an event id but neither flag. getInboxMessages
                // repeats the same rule for the pending message.
                MessageEntity entity = mCurrentListMessages.get(position);

                if (entity.getEventId() != null) {
                    if ((entity.getRxtNspip() != null && entity.getRxtNspip().equals("1")) ||
                            (entity.getRxtNspsms() != null && entity.getRxtNspsms().equals("1"))) {
                        getEvent(entity);
                    } else {
                        openMessage(entity);
                    }
                } else {
                    openMessage(entity);
                }
            }

            @Override
            public void selItem() {
                createSelectedMessagesList();
            }
        });
        rvInbox.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInbox.setAdapter(mInboxAdapter);

        // A swipe passes true, so the full-screen loader stays hidden and an error shows as a
        // toast instead of the retry view.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getInboxMessages(true));

        mBtnArchive.setOnClickListener(v -> showDeleteWarningDialog());

        btnVolver.setOnClickListener(v -> {
            getParentFragmentManager().popBackStack();
        });
    }

    @Override
    public void onResume() {
        //Call super
        super.onResume();
        // Reloading on every resume means that returning from a detail screen fetches the list
        // again.
        getInboxMessages(false);
    }

    public void getInboxMessages(boolean isFromSwipe) {
        hideRetry();
        if (!isFromSwipe)
            showLoading();
        mGetInboxMessagesUseCase.execute(new DisposableObserver<List<MessageEntity>>() {
            @Override
            public void onNext(List<MessageEntity> inboxMessages) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Keeping the same list that goes to the adapter makes positions from
                // onEventoClick index both identically.
                mCurrentListMessages = inboxMessages;
                mInboxAdapter.showItems(inboxMessages);
                if (inboxMessages.size() == 0)
                    cvNoInbox.setVisibility(View.VISIBLE);
                else
                    cvNoInbox.setVisibility(View.GONE);

                RenvaTroApplication app = RenvaTroApplication.getAppContext();
                String messageToOpen = app.getPendingInboxMessage();

                // A pending id is cleared as soon as it matches, so that message opens only once.
                // If the list lacks it, the id stays pending for the next load. When a match is
                // opened, the loader is left visible for the opening path to handle.
                if (messageToOpen != null) {
                    boolean found = false;
                    for (MessageEntity entity : inboxMessages) {
                        if (entity.getId().equals(messageToOpen)) {

                            found = true;
                            app.setPendingInboxMessage(null);
                            if (entity.getEventId() != null) {
                                if ((entity.getRxtNspip() != null && entity.getRxtNspip().equals("1")) ||
                                        (entity.getRxtNspsms() != null && entity.getRxtNspsms().equals("1"))) {
                                    getEvent(entity);
                                } else {
                                    openMessage(entity);
                                }
                            } else {
                                openMessage(entity);
                            }

                            break;
                        }
                    }

                    if (!found) {
                        //no encontro el mensaje
                        hideLoading();
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoading();
                // The retry view appears only for a non-swipe load, because only then was the
                // full-screen loader covering the list.
                if (!isFromSwipe)
                    showRetry();
                else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Showing the dialog on the child fragment manager makes this fragment its parent, and
     * therefore its OnDeleteListener.
     */
    void showDeleteWarningDialog() {
        DialogFragment dialog = DeleteWarningDialogFragment.newInstance();
        dialog.show(getChildFragmentManager(), null);
    }

    public void showLoading() {
        mLayLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLayLoading.setVisibility(View.GONE);
    }

    /**
     * An unread message goes through markMessageEventRead, which opens it only after the server
     * accepts the change.
     */
    private void openMessage(MessageEntity message) {
        // Mark as read if its necessary
        if (!message.getRead()) {
            markMessageEventRead(message, true);
        } else {
            openActivityMessage(message);
        }
    }

    /**
     * The message travels as a Parcelable under InboxMessageActivity.EXTRA_MESSAGE, the key that
     * fragment reads back.
     */
    private void openActivityMessage(MessageEntity message) {
        InboxMessageActivity inboxMsgActivity = new InboxMessageActivity();

        Bundle bundle = new Bundle();
        bundle.putParcelable(InboxMessageActivity.EXTRA_MESSAGE, message);
        inboxMsgActivity.setArguments(bundle);
        HomeActivity.navegar(getParentFragmentManager(), inboxMsgActivity);
        hideLoading();
    }
    /**
     * Sets status "1" and the current date on the entity before sending it. On success the adapter
     * refreshes, and isMessage picks whether the message page or the event in mCurrentEvent opens.
     * On failure the status goes back to "0" and the loader is hidden.
     */
    private void markMessageEventRead(final MessageEntity message, final boolean isMessage) {
        // Show loading, don't hide it here
        showLoading();
        message.setCurrentDate();
        message.setStatus("1");
        mUpdateMessageStateUseCase.setMessageEntity(message);
        mUpdateMessageStateUseCase.execute(new DisposableObserver<JsonObject>() {
            @Override
            public void onNext(JsonObject object) {
                mInboxAdapter.notifyDataSetChanged();

                if (isMessage) {
                    openActivityMessage(message);
                } else {
                    openEvent(mCurrentEvent, message);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                message.setStatus("0");
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sets status "2" and remembers the previous status so a failed request can restore it. Both
     * outcomes report exactly once to onDeletingFinished, which is what lets the batch count reach
     * its total.
     */
    private void markMessageEventArchive(final MessageEntity message) {
        final String currentStatus = message.getStatus();
        message.setCurrentDate();
        message.setStatus("2");
        mUpdateMessageStateUseCase.setMessageEntity(message);
        mUpdateMessageStateUseCase.execute(new DisposableObserver<JsonObject>() {
            @Override
            public void onNext(JsonObject object) {
                // Removing from the shared list drops the row from the adapter at the
                // notifyDataSetChanged in onDeletingFinished.
                mCurrentListMessages.remove(message);
                onDeletingFinished();
            }

            @Override
            public void onError(Throwable e) {
                message.setStatus(currentStatus);
                mHasErrorDeleting = true;
                onDeletingFinished();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * For example, with three selected messages the third result brings count to 3, equal to the
     * selection size. Only then does the archive button hide and one toast appear, plural because
     * three were selected, and the error version if any of the three failed.
     */
    public void onDeletingFinished() {
        // Generate error or success toast message
        // Hide loading
        // Notify adapter data change
        int count;
        // The increment and read happen under one lock so each result gets a distinct count. The
        // local copy is then compared outside the lock.
        synchronized (this) {
            count = ++mCountDelete;
        }
        if (count == mCurrentSelectedMessages.size()) {
            hideLoading();
            mInboxAdapter.notifyDataSetChanged();
            mBtnArchive.setVisibility(View.GONE);
            // Counts the shared list after removals, and an empty inbox brings up the no-messages
            // card.
            if (mInboxAdapter.getItemCount() == 0) {
                cvNoInbox.setVisibility(View.VISIBLE);
            }

            if (mHasErrorDeleting) {
                if (mCurrentSelectedMessages.size() == 1)
                    Toast.makeText(getActivity(), getString(R.string.error_deleting_message), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), getString(R.string.error_deleting_messages), Toast.LENGTH_SHORT).show();
            } else {
                if (mCurrentSelectedMessages.size() == 1)
                    Toast.makeText(getActivity(), getString(R.string.ok_deleting_message), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), getString(R.string.ok_deleting_messages), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The fetched event is stored in mCurrentEvent before marking read, because
     * markMessageEventRead opens the event from that field on success.
     */
    public void getEvent(final MessageEntity messageEntity) {
        showLoading();
        mGetEventoUseCase.setEventId(messageEntity.getEventId());
        mGetEventoUseCase.execute(new DisposableObserver<Evento>() {

            @Override
            public void onNext(Evento evento) {
                mCurrentEvent = evento;
                // Mark as read if its necessary
                if (!messageEntity.getRead()) {
                    markMessageEventRead(messageEntity, false);
                } else {
                    openEvent(mCurrentEvent, messageEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Toast.makeText(getActivity(), getString(R.string.event_get_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Passes the event and the message's body, name and friendly date to IamHereDetailFragment, so
     * the detail screen needs no further lookup.
     */
    public void openEvent(Evento evento, final MessageEntity msg) {
        IamHereDetailFragment iamHereDetailFragment = new IamHereDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_EVENTO", evento);
        bundle.putString("EXTRA_MESSAGE", msg.getBody());
        bundle.putString("EXTRA_TITLE", msg.getName());
        bundle.putString("EXTRA_DATE", msg.getFriendlyDateCreated());
        iamHereDetailFragment.setArguments(bundle);
        HomeActivity.navegar(getParentFragmentManager(), iamHereDetailFragment);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each use case created in onCreate is disposed here, once per fragment instance.
        mGetEventoUseCase.dispose();
        mGetInboxMessagesUseCase.dispose();
        mUpdateMessageStateUseCase.dispose();
    }

    void showRetry() {
        mLayRetry.setVisibility(View.VISIBLE);
    }

    void hideRetry() {
        mLayRetry.setVisibility(View.GONE);
    }
    //Creamos la lista de elementos seleccionados
    public void createSelectedMessagesList() {
        // A fresh list on each call keeps the selection matching the current selected flags. The
        // archive button shows only while at least one message is selected.
        mCurrentSelectedMessages = new ArrayList<>();

        if (mCurrentListMessages != null) {
            for (MessageEntity entity : mCurrentListMessages) {
                if (entity.isSelected()) {
                    mCurrentSelectedMessages.add(entity);
                }
            }
        }

        if (mCurrentSelectedMessages.size() > 0)
            mBtnArchive.setVisibility(View.VISIBLE);
        else
            mBtnArchive.setVisibility(View.GONE);
    }
    @Override
    public void onDeleteClick() {
        // archive the selected messages
        showLoading();
        // Reset counters
        mCountDelete = 0;
        mHasErrorDeleting = false;
        //Ahora tengo una lista de mensajes que deberian estar seleccionados y los archivo
        for (MessageEntity item : mCurrentSelectedMessages) {
            markMessageEventArchive(item);
        }
    }

}
