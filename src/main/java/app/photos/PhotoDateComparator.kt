package app.photos

import com.ixsadex.android.datas.bean.Photo

/**
 * Orders by date only, via compareValues, on the two date fields.
 */
class PhotoDateComparator : Comparator<Photo> {

    override fun compare(photo: Photo, otherPhoto: Photo): Int {
        return compareValues(photo.date, otherPhoto.date)
    }
}
