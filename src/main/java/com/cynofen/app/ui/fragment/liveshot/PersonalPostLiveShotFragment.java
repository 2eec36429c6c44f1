/*
 * Shows a user's own posted live shots in a vertical list and opens a detail screen when one is
 * tapped. newInstance packs the response entity and the user into the arguments, onCreateView
 * inflates and binds the views, and onActivityCreated calls initView. initView reads the
 * arguments, builds the adapter over myPostLiveShots, and either fills the list or shows the empty
 * state. update writes a newer entity back into the arguments and refreshes the list only while a
 * view exists, so a later initView starts from the newest data. onDestroyView releases the
 * binding.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.liveshot.PersonalLiveShotResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotHomeListAdapter;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertPostLiveShotActivity;

import java.util.ArrayList;

public class PersonalPostLiveShotFragment extends PersonalBaseFragment {

    @BindView(R.id.post_live_shot_list)
    RecyclerView postLiveShotList;

    private PersonalLiveShotResponseEntity liveShotResponseEntity;
    private UserBaseEntity userBaseEntity;
    private LiveShotHomeListAdapter adapter;
    /**
     * Refilled in place (clear, addAll, notifyDataSetChanged) rather than replaced, so the adapter
     * built in initView keeps working through updates.
     */
    private ArrayList<ConcertLiveShotEntity> myPostLiveShots = new ArrayList<>();
    /**
     * Kept so onDestroyView can unbind; it is null whenever no view is bound.
     */
    private Unbinder unbinder;

    /**
     * Both entities go in as Parcelables under fixed keys that initView and update read and write,
     * so they survive the fragment being recreated from its arguments. A null response entity is
     * accepted and only leads to the empty view.
     */
    public static PersonalPostLiveShotFragment newInstance(PersonalLiveShotResponseEntity liveShotResponseEntity, UserBaseEntity entity) {
        PersonalPostLiveShotFragment  fragment = new PersonalPostLiveShotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARA_PERSONAL_LIVE_SHOT_KEY", liveShotResponseEntity);
        bundle.putParcelable("PARA_USER_BASE_INFO_KEY", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_post_live_shot, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run after onCreateView, because it configures postLiveShotList, which is
        // only set once ButterKnife.bind has run.
        initView();
    }

    private void initView() {
        // Read fresh on each call, so an entity stored by update while the view was gone is what
        // gets shown.
        liveShotResponseEntity = getArguments().getParcelable("PARA_PERSONAL_LIVE_SHOT_KEY");
        userBaseEntity = getArguments().getParcelable("PARA_USER_BASE_INFO_KEY");
        adapter = new LiveShotHomeListAdapter(getActivity(), myPostLiveShots, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes the adapter's list. Guru posts open LiveShotGuruActivity with
                // only the concert live-shot id and short name, while the rest open
                // PersonalConcertPostLiveShotActivity with extra flags and the user id.
                if (adapter.getSceneEntities().get(position).is_guru_post()) {
                    Intent intent = new Intent(getActivity(), LiveShotGuruActivity.class);
                    intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", adapter.getSceneEntities().get(position).getConcert_liveshot_id());
                    intent.putExtra("PARA_SCENE_LIST_ID_TITLE", adapter.getSceneEntities().get(position).getShort_name());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                } else {
                    Intent intent = new Intent(getActivity(), PersonalConcertPostLiveShotActivity.class);
                    intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", adapter.getSceneEntities().get(position).getConcert_liveshot_id());
                    intent.putExtra("PARA_ENTER_LIVE_SHOT_LIST_FROM_ACCOUNT", true);
                    intent.putExtra("PARA_IS_GURU_POST_KEY", adapter.getSceneEntities().get(position).is_guru_post());
                    intent.putExtra("PARA_SCENE_LIST_ID_TITLE", adapter.getSceneEntities().get(position).getShort_name());
                    // The user's id is sent as a String extra, not as a number.
                    intent.putExtra("PARA_USER_ID_KEY", String.valueOf(userBaseEntity.getId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        postLiveShotList.setLayoutManager(llm);
        postLiveShotList.setAdapter(adapter);
        // Content is shown only for a non-empty list. A null entity, a null list or zero items all
        // fall to the empty view. For example, three live shots clear the old rows, add those
        // three, and show the list.
        if (liveShotResponseEntity != null && liveShotResponseEntity.getMy_liveshots() != null && liveShotResponseEntity.getMy_liveshots().size() > 0) {
            myPostLiveShots.clear();
            myPostLiveShots.addAll(liveShotResponseEntity.getMy_liveshots());
            adapter.notifyDataSetChanged();
            showContent();
        } else {
            hideContent();
            showEmptyView();
        }
    }

    /**
     * Left empty: the data comes only from the arguments, so there is no request to repeat.
     */
    @Override
    public void onRetryClicked() {

    }

    @Override
    public void hideContent() {
        // Hides only the list; the empty view is shown by a separate call.
        postLiveShotList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Clears the loading, empty and error views first, so the list is the only state visible.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        postLiveShotList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // The null check lets this run safely after unbind has already happened, and clearing the
        // field marks the view as released.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void update(PersonalLiveShotResponseEntity entity) {
        // The entity is stored before the view check, so it is kept even when the list cannot be
        // refreshed now.
        getArguments().putParcelable("PARA_PERSONAL_LIVE_SHOT_KEY", entity);
        // Views unbound by onDestroyView are not touched; initView reads the entity back.
        if (getView() == null) {
            return;
        }
        // Uses the same non-empty rule as initView. A null or empty entity hides the list and
        // shows the empty view instead of keeping old rows visible.
        if (entity != null && entity.getMy_liveshots() != null && entity.getMy_liveshots().size() > 0) {
            myPostLiveShots.clear();
            myPostLiveShots.addAll(entity.getMy_liveshots());
            adapter.notifyDataSetChanged();
            showContent();
        } else {
            hideContent();
            showEmptyView();
        }
    }
}
