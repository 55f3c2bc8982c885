/*
 * Connects Google Play Games sign-in and cloud saves to the Unity side. Init must run first,
 * because it stores the activity and builds the sign-in client that every other method reads from
 * static fields. Sign-in results, save results and loaded save text go back to the UACommunication
 * object through UnitySendMessage, under named callback methods. Saving and loading both use one
 * snapshot named by mCurrentSaveName, opened with create-if-missing, so each save overwrites the
 * same slot. Sign-in state is not cached here; each check asks GoogleSignIn for the last signed-in
 * account.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public class GooglePlay {
    private static String TAG = "GooglePlay";

    /**
     * Name of the single snapshot slot used by SaveData and loadSnapshot; changing it leaves
     * earlier saves unreachable from this code.
     */
    private static String mCurrentSaveName = "record";

    /**
     * Each method that uses this client first reassigns it from the current last-signed-in
     * account, so a stale account is not reused.
     */
    private static SnapshotsClient snapshotsClient = null;

    /**
     * Request codes sent with the picker and sign-in intents, so the activity receiving the result
     * can tell the two apart.
     */
    public static final int RC_SAVED_GAMES = 9002;

    public static final int RC_SIGN_IN = 9001;

    /**
     * Set only by Init; the other methods read these two fields, so Init has to be called first.
     */
    public static GoogleSignInClient mGoogleSignInClient;
    public static MainActivity context;

    public static void Init(MainActivity context)
    {
        GooglePlay.context = context;
        // Builds on the default games sign-in, adds the Drive app-folder scope used by saved
        // games, and asks for the account ID.
        mGoogleSignInClient = GoogleSignIn.getClient(context,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                                .requestScopes(Drive.SCOPE_APPFOLDER)
                                .requestId().build());

    }

    /**
     * True whenever GoogleSignIn has a last signed-in account; the scopes that account granted are
     * not checked.
     */
    public static boolean IsSignedIn () {
        return GoogleSignIn.getLastSignedInAccount(context) !=null;
    }

    public static void SignInSilently(){
        // Tries a silent attempt only when no account is cached; when one is, nothing is sent to
        // Unity.
        if(!IsSignedIn())
        {
            StartSignInIntent();
        }
    }

    public static void StartSignInIntent(){
        // Tries only a silent sign-in and reports LoginSuccessCallBack or LoginFailCallBack;
        // unlike StartLogin it never opens the interactive screen. The listener is tied to the
        // activity, so it is dropped if the activity stops first.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(context,new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    UnityPlayer.UnitySendMessage("UACommunication", "LoginSuccessCallBack","");
                    GoogleSignInAccount signedInAccount = task.getResult();
                    // The signed in account is stored in the task's result.

                } else {
                    UnityPlayer.UnitySendMessage("UACommunication", "LoginFailCallBack","");
                }
            }
        });
    }

    public static void StartLogin()
    {
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(context,new OnCompleteListener<GoogleSignInAccount>()
        {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    UnityPlayer.UnitySendMessage("UACommunication", "LoginSuccessCallBack","");
                    // The signed in account is stored in the task's result.
                    GoogleSignInAccount signedInAccount = task.getResult();
                    // LogUtil prints only while its debug flag is set. The options ask for no
                    // email, so the account has no android.accounts.Account to name.
                    LogUtil.d(TAG,"signedInAccount = "+(signedInAccount!=null)+",name = "+(signedInAccount != null && signedInAccount.getAccount() != null ? signedInAccount.getAccount().name : null));
                } else {
                    // When silent sign-in fails, this opens the interactive sign-in screen; its
                    // outcome comes back through the activity's result callback with RC_SIGN_IN,
                    // not as a Unity message from here.
                    startActivityForResultSafely(context, mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                }
            }
        });
    }

    // 记录调用日志后启动界面，intent 为空时不启动
    private static void startActivityForResultSafely(MainActivity activity, Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Lsniper/honor/real3d/shooter/assassin/free/android/MainActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 退出登录
     */
    public static void signOut() {
        Log.d(TAG, "signOut()");

        if (!IsSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        // The outcome is only logged; Unity gets no callback for sign-out.
        mGoogleSignInClient.signOut().addOnCompleteListener(context,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));
                    }
                });
    }

    /* 存档:
     * data 为存档内容
     * coverImage 为存档的封面图
     * desc 为存档的描述
     */
    public static void SaveData(byte[] data,Bitmap coverImage,String desc)
    {
        // Without a signed-in account the save is dropped, and Unity gets neither a success nor a
        // failure callback.
        if (!IsSignedIn()) {
            return;
        }

        snapshotsClient = Games.getSnapshotsClient(context,
                    GoogleSignIn.getLastSignedInAccount(context));

        // Passing true creates the snapshot on the first save; the open can return a conflict
        // instead of data.
        Task<SnapshotsClient.DataOrConflict<Snapshot>> task = snapshotsClient.open(mCurrentSaveName,true);

        task.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
                try{
                    // Both branches write the full payload, so the chosen snapshot's earlier
                    // contents are replaced, not merged.
                    if (result.isConflict()) {
                        // There was a conflict; write to the conflicting Snapshot.
                        writeSnapshot(result.getConflict().getConflictingSnapshot(),data,coverImage,desc);
                    }
                    else {
                        // There was no conflict; write to the Snapshot.
                        writeSnapshot(result.getData(),data,coverImage,desc);
                    }
                }catch (IllegalStateException ex) {
                    // An IllegalStateException from writing or committing is only logged, so Unity
                    // gets no failure callback in that case.
                    String str_error = ex.getMessage();

                    Log.e(TAG, str_error);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "保存数据失败："+e.getMessage());

                // A failed open reaches Unity as SaveFileFauilCallBack, with the exception message
                // as the argument.
                UnityPlayer.UnitySendMessage("UACommunication", "SaveFileFauilCallBack",e.getMessage());
            }
        });
    }

    /**
     * 将数据写入存档并提交
     */
    private static Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot, byte[] data, Bitmap coverImage, String desc)
    {
        // Set the data payload for the snapshot
        snapshot.getSnapshotContents().writeBytes(data);

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setCoverImage(coverImage)
                .setDescription(desc)
                .build();

        // commitAndClose uploads the written bytes and metadata and closes the snapshot, so it
        // must not be written again after this call.
        snapshotsClient = Games.getSnapshotsClient(context,
                GoogleSignIn.getLastSignedInAccount(context));

        Task<SnapshotMetadata> task = snapshotsClient.commitAndClose(snapshot,metadataChange);

        // The save callbacks come from here, so SaveData sends nothing itself after a successful
        // open.
        task.addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
            @Override
            public void onSuccess(SnapshotMetadata metadata) {
                Log.d(TAG, "writeSnapshot: 保存数据成功！");
                UnityPlayer.UnitySendMessage("UACommunication", "SaveFileSuccessCallBack","");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String str_error = "writeSnapshot: 保存数据失败！"+e.getMessage();
                Log.d(TAG, str_error);

                UnityPlayer.UnitySendMessage("UACommunication", "SaveFileFauilCallBack",e.getMessage());
            }
        });

        return task;
    }

    /**
     * 读取存档
     */
    public static Task<byte[]> loadSnapshot()
    {
        // Returns null instead of a task when no account is cached, and sends no Unity callback.
        if (!IsSignedIn()) {
            return null;
        } else {
            // Creates the snapshot if it is missing instead of failing.
            return Games.getSnapshotsClient(context,
                    GoogleSignIn.getLastSignedInAccount(context))
                    .open(mCurrentSaveName, true, 3)
                    .addOnFailureListener(new OnFailureListener(){
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "Error while opening Snapshot.", e);
                        }
                    })
                    .continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>()
                    {
                        public byte[] then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                            try{
                                Snapshot snapshot = task.getResult().getData();
                                // Unity gets the contents as a String decoded with the platform
                                // default charset, while the task itself resolves to the raw
                                // bytes.
                                String data = new String(snapshot.getSnapshotContents().readFully());

                                Log.d(TAG, "continueWith-onComplete: "+data.length()+"\n"+"data:"+data);
                                UnityPlayer.UnitySendMessage("UACommunication", "DownloadRecordFileSuccessCallBack",data);

                                return snapshot.getSnapshotContents().readFully();
                            } catch (IOException e) {

                                Log.e(TAG, "Error while reading Snapshot.", e);
                                // A read error resolves the task to null instead of failing it, so
                                // the last failure listener does not fire and Unity gets a single
                                // failure callback.
                                UnityPlayer.UnitySendMessage("UACommunication", "DownloadRecordFileFauilCallBack",e.getMessage());

                                return null;
                            }
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<byte[]>() {
                        @Override
                        public void onComplete(Task<byte[]> task) {

                            if(task ==null){
                                Log.d(TAG, "LoadFail!!!!!!!!!: ");
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.d(TAG, "LoadFail!!!!!!!!!: ");
                            // Covers open errors and any exception in the continuation other than
                            // the IOException handled above.
                            UnityPlayer.UnitySendMessage("UACommunication", "DownloadRecordFileFauilCallBack",e.getMessage());
                        }
                    });
        }

    }

    public static Bitmap getBitmap()
    {
        // Decodes the icon drawable into a new Bitmap on every call; a caller can pass it to
        // SaveData as the cover image.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
    }

    /*
      存档选择界面:
     */
    public static void ShowSavedGamesUI(){
        snapshotsClient = Games.getSnapshotsClient(context,GoogleSignIn.getLastSignedInAccount(context));
        // Picker titled "See My Saves" that allows adding and deleting and lists up to 5
        // snapshots.
        Task<Intent> task =  snapshotsClient.getSelectSnapshotIntent("See My Saves",true,true,5);

        task.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(Task<Intent> task) {
                // A failed intent request is dropped without telling Unity; the picker's result
                // comes back under RC_SAVED_GAMES.
                if (task.isSuccessful()) {
                    startActivityForResultSafely(context, task.getResult(), RC_SAVED_GAMES);
                }
            }
        });
    }

}
