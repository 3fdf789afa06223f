/*
 * Room access to playlists and to the cross-reference rows that link them to content. Playlist
 * rows are written by insert or partial update, while membership lives in PlaylistCrossRef rows
 * that callers upsert, or delete by id, in separate calls. getPlaylistWithContent returns every
 * playlist joined with its content as one observed list.
 */
package com.samsung.android.ePaper.data.local.content.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import app.playlist.PlaylistCrossRef
import app.playlist.PlaylistEntity
import app.playlist.PlaylistPartialEntity
import app.playlist.PlaylistWithContent

@Dao
interface PlaylistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPlaylist(playlistEntity: PlaylistEntity): Long

    @Update(entity = PlaylistEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePlaylist(playlistPartialEntity: PlaylistPartialEntity): Int

    /**
     * The transaction makes the playlist query and the relation queries Room runs for
     * PlaylistWithContent read the same data.
     */
    @Transaction
    @Query(
        """
            SELECT * FROM PlaylistEntity
            """
    )
    fun getPlaylistWithContent(): Flow<List<PlaylistWithContent>>


    @Query(
        """
            DELETE FROM PlaylistEntity
            WHERE id = :playlistId
            """
    )
    suspend fun deletePlaylist(playlistId: String)

    /**
     * Each cross reference is inserted, or updated in place when its key already exists.
     */
    @Upsert
    suspend fun upsertPlaylistCrossRefs(playlistCrossRefs: List<PlaylistCrossRef>)

    // Removes the cross references whose ids are in the given list
    @Query("DELETE FROM PlaylistCrossRef WHERE id IN(:ids)")
    suspend fun deletePlaylistCrossRefs(ids: List<String>)

}
