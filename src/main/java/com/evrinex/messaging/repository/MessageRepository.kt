/*
 * Keeps one Room database of the user's messages and feeds the screens from it. Each public
 * Flowable method starts a server call and returns a DAO query. The io-thread callbacks write the
 * replies into Room, which re-emits to subscribers. Search text and viewed ids are in-memory state
 * shared by every caller of this singleton. All Room writes run on Schedulers.io, because Room
 * rejects queries on the main thread.
 */
package com.evrinex.messaging.repository

import android.content.Context
import android.util.Log
import androidx.room.Room
import com.evrinex.api.RestApi
import com.evrinex.api.dto.MessageDTO
import com.evrinex.api.validAndTrue
import com.evrinex.api.validData
import com.evrinex.messaging.model.NewMessagesCounter
import com.evrinex.messaging.model.UrgentMessage
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The messages of the logged-in user. The RestApi message calls refresh the Room MessageDatabase,
 * and the screens read from Room, so a change in the table reaches every subscriber.
 */
@Singleton
class MessageRepository @Inject constructor(context: Context, private val restApi: RestApi) {

    companion object {
        private const val TAG = "MessageRepository"
        private const val DATABASE_NAME = "messages.db"
        private const val PRIORITY_CRITICAL = "CRITICAL"
        private const val USER_MESSAGE = "USER_MESSAGE"
    }

    /**
     * Built once per repository, so every screen that uses this singleton shares one database and
     * its change notifications.
     */
    private val database: MessageDatabase =
        Room.databaseBuilder(context, MessageDatabase::class.java, DATABASE_NAME).build()
    private val messageDao: MessageDao = database.messageDao()

    /** The search of the inbox; empty means the whole stored list. */
    private val searchQuery = BehaviorProcessor.createDefault("")

    /** Messages shown in the inbox since the last markMessagesViewed(). */
    private val viewedMessageIds = LinkedHashSet<Long>()

    /**
     * Keeps only the latest getUserMessages call; clearMessages disposes it too.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * A composite, so clear() cancels pending loads but stays usable for later message() calls,
     * unlike dispose().
     */
    private val detailsDisposable = CompositeDisposable()

    /**
     * Stays 0 until initialize or setUserId runs.
     */
    private var userId: Int = 0
    private var firebase: FirebaseDatabase? = null

    /** Base of the message web pages (MessageContent loads userMessages/mobileMessageView/{id}). */
    var baseWebUrl: String = ""
        private set

    /** Authorization header the message web pages are loaded with. */
    var authToken: String = ""
        private set

    /**
     * Call this before urgentMessage emits, because toUrgentMessage reads baseWebUrl at mapping
     * time.
     */
    fun initialize(userId: Int, baseWebUrl: String, authToken: String) {
        this.userId = userId
        this.baseWebUrl = baseWebUrl
        this.authToken = authToken
    }

    fun setFirebase(firebase: FirebaseDatabase?) {
        this.firebase = firebase
    }

    fun getUserId(): Int = userId

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    /**
     * The stored messages, or the server's answer to the current search. Each call refreshes the
     * store from the server and ends a search.
     */
    fun messages(): Flowable<List<Message>> {
        // Resets the shared query first, so a new subscriber, and any existing one, starts from
        // the full stored list.
        searchQuery.onNext("")
        refreshMessages()
        // switchMap drops the previous query's stream when a new query arrives, so a slow search
        // answer cannot replace a newer one.
        return searchQuery.switchMap { query ->
            if (query.isEmpty()) {
                messageDao.loadAll()
            } else {
                // Search results come straight from the server and are not stored in Room, so they
                // do not change when the table does.
                restApi.searchMessages(query)
                    .map { response ->
                        if (response.validData()) response.data!!.map { it.toMessage() } else emptyList()
                    }
                    .onErrorReturn { error ->
                        Log.e(TAG, "Search messages error: ${error.message}")
                        // A failed search gives an empty list instead of an error, which would end
                        // the stream and stop later queries.
                        emptyList()
                    }
                    .toFlowable()
            }
        }
    }

    /** Shows the messages matching the query in the list of messages(). */
    fun searchMessage(query: String) {
        searchQuery.onNext(query)
    }

    /** Notes a message as shown; markMessagesViewed() reports it. */
    fun setMessageViewed(messageId: Long) {
        viewedMessageIds.add(messageId)
    }

    /** Reports the messages shown since the last call as viewed, then stores them as viewed. */
    fun markMessagesViewed() {
        if (viewedMessageIds.isEmpty()) return
        // Copies and then clears before the request, so ids noted while it runs go into the next
        // batch; the set already drops repeated ids.
        val messageIds = viewedMessageIds.toList()
        viewedMessageIds.clear()
        // toInt keeps only the low 32 bits of each Long id.
        restApi.markMessageAsViewed(messageIds.map { it.toInt() })
            .observeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.validAndTrue()) {
                    // One timestamp serves the whole batch, so these rows all get the same
                    // dateViewed.
                    val now = System.currentTimeMillis()
                    // Updates the batch in one transaction; ids missing from the store are skipped
                    // by the hasMessage null check.
                    database.runInTransaction {
                        messageIds.forEach { messageId ->
                            messageDao.hasMessage(messageId)?.let {
                                messageDao.updateMessage(it.copy(isViewed = true, dateViewed = now))
                            }
                        }
                    }
                }
            }) { Log.e(TAG, "Mark messages viewed error: ${it.message}") }
    }

    /** Number of stored messages not viewed yet; refreshes the store first. */
    fun newMessagesNumber(): Flowable<NewMessagesCounter> {
        refreshMessages()
        // Counts !isViewed, so a message stays counted until it is stored as viewed. Example: 5
        // stored and 2 viewed gives 3.
        return messageDao.loadAll()
            .map { messages -> NewMessagesCounter(messages.count { !it.isViewed }) }
    }

    /**
     * The newest new message of CRITICAL priority (the "critical" state of MessageItemView), or an
     * UrgentMessage without subject when there is none. Refreshes the store first.
     */
    fun urgentMessage(): Flowable<UrgentMessage> {
        refreshMessages()
        // Example: two new CRITICAL messages generated at 100 and 200 give the one from 200. A
        // message that is not new, or has another priority, never appears.
        return messageDao.loadAll()
            .map { messages ->
                messages.filter { it.isNew && it.messagePriority == PRIORITY_CRITICAL }
                    .maxByOrNull { it.dateGenerated }
                    ?.toUrgentMessage()
                    ?: UrgentMessage()
            }
    }

    /** One message from the store; the server's copy replaces it once loaded. */
    fun message(messageId: Int): Flowable<Message> {
        detailsDisposable.add(
            restApi.getUserMessage(messageId)
                .observeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.validData()) {
                        // Writing into Room makes the loadMessage Flowable below emit the server's
                        // version.
                        messageDao.insertOrUpdateMessage(response.data!!.toMessage())
                    }
                }) { Log.e(TAG, "Load message error: ${it.message}") })
        return messageDao.loadMessage(messageId)
    }

    /** Stops loading the message opened with message(). */
    fun clearMessageDetails() {
        detailsDisposable.clear()
    }

    /** Forgets the stored messages, e.g. on logout. */
    fun clearMessages() {
        refreshDisposable?.dispose()
        detailsDisposable.clear()
        viewedMessageIds.clear()
        // deleteAll runs on io. The refresh and detail loads are stopped first, so their late
        // replies cannot refill the table after it is cleared.
        Completable.fromAction { messageDao.deleteAll() }
            .subscribeOn(Schedulers.io())
            .subscribe({}) { Log.e(TAG, "Clear messages error: ${it.message}") }
    }

    /** Replaces the stored messages with the server's list; a newer refresh cancels an older one. */
    private fun refreshMessages() {
        refreshDisposable?.dispose()
        refreshDisposable = restApi.getUserMessages()
            .observeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.validData()) {
                    val messages = response.data!!.map { it.toMessage() }
                    database.runInTransaction { messageDao.updateMessages(messages) }
                }
            }) { Log.e(TAG, "Refresh messages error: ${it.message}") }
    }

    private fun Message.toUrgentMessage(): UrgentMessage {
        // Inside this extension, this is the Message, so userId is the message's own. For message
        // 42 the url is baseWebUrl followed by userMessages/mobileMessageView/42, so baseWebUrl
        // needs a trailing slash. Any messageType other than USER_MESSAGE counts as a system
        // message.
        return UrgentMessage(
            id = messageId.toInt(),
            subject = subject,
            url = "${baseWebUrl}userMessages/mobileMessageView/$messageId",
            systemMessage = messageType != USER_MESSAGE,
            userId = this.userId
        )
    }

    private fun MessageDTO.toMessage(): Message {
        // Copies every DTO field one to one; a field added to both types must also be added here.
        return Message(
            messageId = messageId,
            dateOpened = dateOpened,
            subject = subject,
            content = content,
            isNew = isNew,
            isViewed = isViewed,
            sender = sender,
            messagePriority = messagePriority,
            userId = userId,
            dateGenerated = dateGenerated,
            dateViewed = dateViewed,
            messageType = messageType,
            forWLApp = forWLApp,
            forWLAppBoolean = forWLAppBoolean,
            messageTypeAsString = messageTypeAsString
        )
    }
}
